/*
 * Chooses the temporary option from a menu: it closes the menu through the shared flag and reports
 * ContainerPick.Temporary to onSelected.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.containers.ContainerPick

internal class WorkspacePageLambda29(
    private val menuOpen: MutableState<Boolean>,
    private val onSelected: (ContainerPick) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val temporary = ContainerPick.Temporary
        menuOpen.value = false
        onSelected(temporary)
    }
}
