/*
 * Renders the search container chips alone in a compose rule, taps the Temporary chip, and then
 * adds a tab marked as user-entered like a search would. The tab's contextId is then looked up in
 * DejavuContainerStorage to confirm it is a temporary container.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.SessionState
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The search's container chips: the tab that the search opens lands in the picked place. */
@RunWith(RobolectricTestRunner::class)
class SearchChipsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun `a search after picking the temporary chip opens its tab in a new temporary container`() {
        // Clears shared singletons first so the chip choice starts from a fresh state.
        forgetDejavuSingletons()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        rule.setContent { DejavuSearchChips(justPicked = true) }
        rule.onNodeWithText("Temporary").performClick()

        // The UserEntered source marks this as a tab the user asked for, the kind the picked chip
        // applies to.
        val id = app.components.useCases.tabsUseCases.addTab("https://example.com/?q=dejavu", source = SessionState.Source.Internal.UserEntered)
        rule.waitForIdle()
        // Fails through !! if the tab was not given any contextId.
        val contextId = app.components.core.store.state.findTab(id)!!.contextId!!
        assertTrue(DejavuContainerStorage.get(app).showsAsTemporary(contextId))
    }
}
