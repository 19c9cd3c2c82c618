package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class DejavuHomeKtExternalSyntheticLambda23(
    @JvmField val interactor: DejavuHomeInteractor,
    @JvmField val onSearchClick: () -> Unit,
    changed: Int,
) {

    @Composable
    operator fun invoke() {
        // Recomposes TopBar from the captured interactor and callback.
        TopBar(interactor, onSearchClick)
    }
}
