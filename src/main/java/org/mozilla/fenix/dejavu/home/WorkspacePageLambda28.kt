/*
 * Dismiss handler for a menu: it sets the shared open flag to false, then calls onDismiss.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class WorkspacePageLambda28(
    private val onDismiss: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onDismiss()
    }
}
