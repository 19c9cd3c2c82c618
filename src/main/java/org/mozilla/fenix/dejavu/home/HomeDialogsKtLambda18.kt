/*
 * Draws the icon for one container record when invoked; it holds only that record and adds no
 * logic.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal class HomeDialogsKtLambda18(
    private val `$record`: ContainerRecord,
) {
    @Composable
    operator fun invoke() {
        ContainerIcon(
            record = `$record`,
        )
    }
}
