/*
 * On dismissal it sets menuOpen to false first, then runs the onDismiss callback.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class WorkspacePageLambda41(
    private val onDismiss: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onDismiss()
    }
}
