package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Top-bar content that picks the search click handler from useCustomSearchClick and then composes
 * TopBar.
 */
class DejavuHomeKtExternalSyntheticLambda15(
    @JvmField val interactor: DejavuHomeInteractor,
    @JvmField val useCustomSearchClick: Boolean,
    @JvmField val customSearchClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        val onSearchClick: () -> Unit = if (useCustomSearchClick) {
            customSearchClick
        } else {
            // The method reference is rebuilt only for a new interactor instance, so TopBar gets
            // a stable callback across recompositions.
            remember(interactor) { interactor::onSearchClick }
        }
        TopBar(interactor, onSearchClick)
    }
}
