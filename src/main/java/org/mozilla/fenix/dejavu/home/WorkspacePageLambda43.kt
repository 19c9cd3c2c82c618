/*
 * Closes the menu and reports 1 to onSelected, the counterpart of the -1 choice.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

private class WorkspacePageLambda43(
    private val menuOpen: MutableState<Boolean>,
    private val onSelected: (Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onSelected(1)
    }
}
