/*
 * Handles the no-container menu item: it sets menuExpanded to false first, so the menu is closed
 * before onContainerPick receives ContainerPick.NoContainer.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.containers.ContainerPick

/** Closes the menu, then picks no container. */
internal class WorkspacePageKtExternalSyntheticLambda24(private val menuExpanded: MutableState<Boolean>, private val onContainerPick: (ContainerPick) -> Unit) : Function0<Unit> {
    override fun invoke() {
        menuExpanded.value = false
        onContainerPick.invoke(ContainerPick.NoContainer)
    }
}
