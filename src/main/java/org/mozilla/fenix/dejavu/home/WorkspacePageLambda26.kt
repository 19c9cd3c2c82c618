/*
 * Handles picking one container from a menu: it builds a Container pick from the record's
 * contextId, closes the menu, then reports the pick to onSelected.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal class WorkspacePageLambda26(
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
