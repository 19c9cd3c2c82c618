/*
 * Handles picking one container from a menu: it wraps the record's contextId in
 * ContainerPick.Container, clears the shared open flag, then reports the pick to onSelected.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal class WorkspacePageLambda30(
    private val record: ContainerRecord,
    private val onSelected: (ContainerPick) -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val container = ContainerPick.Container(record.contextId)
        menuOpen.value = false
        onSelected(container)
    }
}
