/*
 * Closes the menu and reports -1 to onSelected. The callback accepts null, but this choice never
 * sends it.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

private class WorkspacePageLambda42(
    private val menuOpen: MutableState<Boolean>,
    private val onSelected: (Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onSelected(-1)
    }
}
