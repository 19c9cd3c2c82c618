package org.mozilla.fenix.dejavu.home

/**
 * Zero-argument callback that only forwards a downloads click to the interactor.
 */
internal class DownloadsClickAction(private val interactor: DejavuHomeInteractor) : () -> Unit {
    override fun invoke() {
        interactor.onDownloadsClick()
    }
}
