package org.mozilla.fenix.dejavu.menu

import androidx.navigation.NavController
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.FindInPage

/** What a menu runs on the page of [tab] once the browser shows it. */
class PageActions(private val tab: TabSessionState) {
    /** Opens the browser's find-in-page bar over the page. */
    fun findInPage() {
        FindInPage.tabId = tab.id
    }
}

/** Shows [tab] in the browser, leaving the screens opened over it, then runs [action] on its page. */
fun Components.runPageAction(tab: TabSessionState, controller: NavController, action: (PageActions) -> Unit) {
    useCases.tabsUseCases.selectTab(tab.id)
    controller.popBackStack(R.id.browserFragment, false)
    action(PageActions(tab))
}
