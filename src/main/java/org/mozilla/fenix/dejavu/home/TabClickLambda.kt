/*
 * Tab click callback that forwards the clicked tab's id to the interactor's onTabClick.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.TabSessionState

internal class TabClickLambda(val interactor: DejavuHomeInteractor) : (TabSessionState) -> Unit {
    override fun invoke(p1: TabSessionState) {
        interactor.onTabClick(p1.id)
    }
}
