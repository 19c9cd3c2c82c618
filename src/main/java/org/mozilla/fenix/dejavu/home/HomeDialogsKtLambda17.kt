/*
 * Click handler that selects a container by writing the record's context id into the shared
 * container id state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal class HomeDialogsKtLambda17(
    private val `$record`: ContainerRecord,
    private val `$containerId$delegate`: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        `$containerId$delegate`.value = `$record`.contextId
    }
}
