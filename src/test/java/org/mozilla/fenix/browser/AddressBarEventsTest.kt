/*
 * Drives the browser's address bar through the Compose test rule and checks where navigation lands
 * and what the tab store holds. Each test adds its tab with selectTab = false, so the home stays
 * shown, and opens the tab by clicking its title there before tapping a side button of the bar.
 */
package org.mozilla.fenix.browser

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.SEARCH_FIELD_TAG
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The browser's address bar hands its events on to the app. */
@RunWith(RobolectricTestRunner::class)
class AddressBarEventsTest {
    /**
     * Order 0 makes this rule wrap the activity rule, so the first run is marked done before
     * HomeActivity launches.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the bar's home side button goes back to the home`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        // Waiting lets the added tab appear on the home before its title is clicked.
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
        val controller = rule.activity.navController
        assertEquals(R.id.browserFragment, controller.currentDestination?.id)

        rule.onNodeWithContentDescription("Home").performClick()
        rule.waitForIdle()

        assertEquals(R.id.homeFragment, controller.currentDestination?.id)
    }

    @Test
    fun `the bar's Search side button searches in the shown tab`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // Puts the Search entry on the bar's start side. That is the button found below by the
        // search hint.
        DejavuSettings[app].setAddressBarButtons(AddressBarButtons(start = MoreMenuEntry.Search.key))
        val id = app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
        val controller = rule.activity.navController

        rule.onNodeWithContentDescription(app.getString(R.string.dejavu_search_hint)).performClick()
        rule.waitForIdle()
        assertEquals(R.id.dejavuSearchFragment, controller.currentDestination?.id)
        rule.onNodeWithTag(SEARCH_FIELD_TAG).performTextInput("example.org/beta")
        rule.onNodeWithTag(SEARCH_FIELD_TAG).performImeAction()
        rule.waitForIdle()

        assertEquals(R.id.browserFragment, controller.currentDestination?.id)
        // There is still only the first tab, so the search loaded in the shown tab instead of
        // opening a new one.
        assertEquals(listOf(id), app.components.core.store.state.tabs.map { it.id })
        assertEquals("http://example.org/beta", app.components.core.store.state.tabs.single().content.url)
    }
}
