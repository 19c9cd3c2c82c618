package org.mozilla.fenix.dejavu.home

import android.view.View

/**
 * Zero-argument callback that opens the history page out of its button, through the interactor.
 */
internal class HistoryClickAction(private val interactor: DejavuHomeInteractor, private val view: View) : () -> Unit {
    override fun invoke() {
        openWithGenie(view, interactor, PageGenie.Button.HISTORY)
    }
}
