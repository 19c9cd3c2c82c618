package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DejavuHomeKtExternalSyntheticLambda23(
    @JvmField val interactor: DejavuHomeInteractor,
    @JvmField val onSearchClick: () -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Recomposes TopBar from the captured interactor and callback, passing flags built here
        // rather than the incoming ones.
        TopBar(interactor, onSearchClick, composer, updateChangedFlags(1))
    }
}
