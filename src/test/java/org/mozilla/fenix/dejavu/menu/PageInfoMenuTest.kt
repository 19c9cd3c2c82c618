/*
 * Two tests open a tab from the home and then open page info through the address bar's "Page info"
 * custom action. For an http page they check the start page action's drawable in the
 * BrowserFragment's toolbar store and the not-secure text. For an https page they check the shown
 * address, then tap the site details card and wait for the trust panel. There they check the
 * connection, tracking protection and permissions texts.
 */
package org.mozilla.fenix.dejavu.menu

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import mozilla.components.compose.browser.toolbar.concept.Action
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.browser.BrowserFragment
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The address bar's page info opens the page info menu; its site details card opens the trust panel for the page. */
@RunWith(RobolectricTestRunner::class)
class PageInfoMenuTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Matches the node whose custom actions include "Page info"; orEmpty makes nodes with no
     * custom actions simply not match. fetchSemanticsNode fails unless exactly one node matches.
     */
    private fun openPageInfo() {
        val bar = SemanticsMatcher("address bar") { n -> n.config.getOrNull(SemanticsActions.CustomActions).orEmpty().any { it.label == "Page info" } }
        val pageInfo = rule.onNode(bar).fetchSemanticsNode().config[SemanticsActions.CustomActions].first { it.label == "Page info" }
        // The action runs on the UI thread, and waitForIdle lets the menu compose before the test
        // reads it.
        rule.runOnUiThread { pageInfo.action() }
        rule.waitForIdle()
    }

    @Test
    fun `an http page is shown as not secure by the page info button and the card`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        app.components.useCases.tabsUseCases.addTab("http://example.org/plain", selectTab = false, title = "Plain")
        rule.waitForIdle()
        rule.onNodeWithText("Plain").performClick()
        rule.waitForIdle()

        // The BrowserFragment is the primary navigation fragment inside the activity's primary
        // navigation fragment. The !! and the cast fail if the page is not shown.
        val browser = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as BrowserFragment
        // single requires exactly one start page action, and the cast requires it to be a
        // resource-drawn button.
        val button = browser.toolbarStore.state.displayState.pageActionsStart.single() as Action.ActionButtonRes
        // The http page's button must use the shield-slash drawable.
        assertEquals(R.drawable.mozac_ic_shield_slash_24, button.drawableResId)
        openPageInfo()
        rule.onNodeWithText("Connection not secure").assertIsDisplayed()
    }

    @Test
    fun `page info shows the page and its security card opens the page's site details, secure for https`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()

        openPageInfo()
        rule.onNodeWithText("https://example.org/alpha").assertIsDisplayed()

        // The card is matched by its click action's label, so its other text does not matter.
        rule.onNode(SemanticsMatcher("site details") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Site details" }).performClick()
        // Navigation to the trust panel is polled for up to 5000 ms, because one idle wait is not
        // relied on here.
        rule.waitUntil(5_000) { rule.activity.navController.currentDestination?.id == R.id.trustPanelFragment }

        rule.onNodeWithText("Connection secure").assertIsDisplayed()
        rule.onNodeWithText("Tracking protection is on for this site").assertIsDisplayed()
        rule.onNodeWithText("No permissions saved for this site").assertIsDisplayed()
    }
}
