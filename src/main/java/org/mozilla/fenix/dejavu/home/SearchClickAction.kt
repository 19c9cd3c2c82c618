/*
 * Zero-argument callback that forwards a search button click to the interactor.
 */
package org.mozilla.fenix.dejavu.home

internal class SearchClickAction(private val interactor: DejavuHomeInteractor) : () -> Unit {
    override fun invoke() {
        interactor.onSearchClick()
    }
}
