/*
 * Wraps a container record in a composable slot lambda that draws that record's container icon
 * when invoked.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal fun ContainerIconLambda(
    record: ContainerRecord,
): @Composable () -> Unit = {
    ContainerIcon(record)
}
