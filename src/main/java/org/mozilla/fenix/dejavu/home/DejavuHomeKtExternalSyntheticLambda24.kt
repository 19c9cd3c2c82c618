/*
 * Holds the selected count and the close and select-all callbacks, and passes them unchanged to
 * SelectionTopBar.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class DejavuHomeKtExternalSyntheticLambda24(
    @JvmField val selectedCount: Int,
    @JvmField val onClose: () -> Unit,
    @JvmField val onSelectAll: () -> Unit,
    changed: Int,
) {

    @Composable
    operator fun invoke() {
        // Recomposes SelectionTopBar from the captured count and callbacks.
        SelectionTopBar(selectedCount, onClose, onSelectAll)
    }
}
