/*
 * Draws the icon for one container record by passing the stored record to ContainerIcon on each
 * composition.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal class WorkspacePageLambda31(
    private val record: ContainerRecord,
) {
    @Composable
    operator fun invoke() {
        ContainerIcon(record)
    }
}
