/*
 * Closes the menu by clearing the shared open flag before it calls onDismiss.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class WorkspacePageLambda40(
    private val onDismiss: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onDismiss()
    }
}
