package org.mozilla.fenix.dejavu.home

/**
 * Zero-argument callback that only forwards a history click to the interactor.
 */
internal class HistoryClickAction(private val interactor: DejavuHomeInteractor) : () -> Unit {
    override fun invoke() {
        interactor.onHistoryClick()
    }
}
