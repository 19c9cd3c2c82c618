package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DejavuHomeKtExternalSyntheticLambda24(
    @JvmField val selectedCount: Int,
    @JvmField val onClose: () -> Unit,
    @JvmField val onSelectAll: () -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Recomposes SelectionTopBar from the captured count and callbacks, using a fixed flag
        // value rather than the incoming one.
        SelectionTopBar(selectedCount, onClose, onSelectAll, composer, updateChangedFlags(49))
    }
}
