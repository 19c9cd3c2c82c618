/*
 * Zero-argument callback that asks the interactor to close the private tabs.
 */
package org.mozilla.fenix.dejavu.home

internal class ClosePrivateTabsAction(private val interactor: DejavuHomeInteractor) : () -> Unit {
    override fun invoke() {
        interactor.onClosePrivateTabs()
    }
}
