/*
 * Opens a tab from the home into BrowserFragment and checks the address bar, page tinting, the
 * engine session, the history buttons, window insets and the tab strip. Each test adds its tab
 * unselected, waits, and clicks its title on the home. The fragment is then reached as the primary
 * navigation fragment of the nav host's child manager. DejavuSettings and app settings are changed
 * before the tab is opened. PageTint.rememberedColors, keyed by tab id, carries edge colours
 * between the page and the browser screen.
 */
package org.mozilla.fenix.browser

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.time.Duration
import mozilla.components.browser.state.selector.findTab
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowInsetsControllerCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.browser.PageColors
import org.mozilla.fenix.dejavu.browser.PageTint
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The browser screen, opened from the home. */
@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {
    /**
     * Order 0 keeps the first-run mark ahead of the activity rule's launch.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Matches a node whose custom accessibility actions include one with this label. A node with
     * no custom actions never matches.
     */
    private fun hasCustomAction(label: String) = SemanticsMatcher("has action $label") { node ->
        node.config.getOrNull(SemanticsActions.CustomActions).orEmpty().any { it.label == label }
    }

    @Test
    fun `opening a tab from the home shows its address in the browser's address bar`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()

        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()

        // The activity's primary fragment is the nav host, and its child manager's primary
        // fragment is the destination being shown.
        val browser = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as BrowserFragment
        assertEquals("https://example.org/alpha", browser.toolbarStore.state.displayState.pageOrigin.url)
        // A node offering the Page info action has to be displayed on screen.
        rule.onNode(hasCustomAction("Page info")).assertIsDisplayed()
    }

    @Test
    fun `the page's remembered edge colours tint what is behind it and the bars' icons`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        val tabId = app.components.useCases.tabsUseCases.addTab("https://example.org/tinted", selectTab = false, title = "Tinted")
        // Stored before the tab is shown, so the colours are already there when the browser screen
        // opens.
        PageTint.rememberedColors.put(tabId, PageColors(Color.WHITE, Color.BLACK))
        rule.waitForIdle()

        rule.onNodeWithText("Tinted").performClick()
        rule.waitForIdle()

        val browser = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as BrowserFragment
        assertEquals(Color.WHITE, (browser.behindPage.background as ColorDrawable).color)
        val bars = WindowInsetsControllerCompat(rule.activity.window, rule.activity.window.decorView)
        // A white top asks for a light status bar appearance, and the black bottom keeps the
        // navigation bar's appearance not light.
        assertTrue(bars.isAppearanceLightStatusBars)
        assertFalse(bars.isAppearanceLightNavigationBars)
    }

    @Test
    fun `the shown tab gets an engine session whose first paint tints the bars`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        val tabId = app.components.useCases.tabsUseCases.addTab("https://example.org/painted", selectTab = false, title = "Painted")
        rule.waitForIdle()

        rule.onNodeWithText("Painted").performClick()
        rule.waitForIdle()
        // A further 200 ms of looper time lets the engine session be created and report its first
        // paint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val tab = app.components.core.store.state.findTab(tabId)!!
        assertNotNull(tab.engineState.engineSession)
        assertTrue(tab.content.firstContentfulPaint)
        val browser = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as BrowserFragment
        // No colours were stored for this tab, so an entry here comes from the page itself after
        // its first paint.
        val sampled = PageTint.rememberedColors[tabId]
        assertNotNull(sampled)
        assertEquals(sampled.top, (browser.behindPage.background as ColorDrawable).color)
    }

    @Test
    fun `after two loads the bar's Back shows the first page and Forward the second`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // Puts Back at the bar's start and Forward at its end, and they are found below by content
        // description.
        DejavuSettings[app].setAddressBarButtons(AddressBarButtons(start = "back", end = "forward"))
        val tabId = app.components.useCases.tabsUseCases.addTab("https://example.org/first", selectTab = false, title = "First")
        rule.waitForIdle()
        rule.onNodeWithText("First").performClick()
        rule.waitForIdle()
        val store = app.components.core.store
        // Loads a second URL directly on the engine session, giving the tab a two-entry history
        // without going through the address bar.
        store.state.findTab(tabId)!!.engineState.engineSession!!.loadUrl("https://example.org/second")
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        assertEquals("https://example.org/first", store.state.findTab(tabId)!!.content.url)
        rule.onNodeWithContentDescription("Forward").performClick()
        rule.waitForIdle()
        assertEquals("https://example.org/second", store.state.findTab(tabId)!!.content.url)
    }

    @Test
    fun `in the top layout the address bar keeps below the status bar and the page ends above the navigation bar`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        DejavuSettings[app].setBarsLayout(BarsLayout.TOP)
        app.components.useCases.tabsUseCases.addTab("https://example.org/top", selectTab = false, title = "Top")
        rule.waitForIdle()
        rule.onNodeWithText("Top").performClick()
        rule.waitForIdle()

        val browser = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as BrowserFragment
        // Both the visible and the ignoring-visibility insets are set, so code that reads either
        // kind sees a 60 px status bar on top and a 40 px navigation bar below.
        val bars = WindowInsetsCompat.Builder()
            .setInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 60, 0, 0))
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 60, 0, 0))
            .setInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 40))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 40))
            .build()
        // Insets are applied on the UI thread to the fragment's root view, and
        // dispatchApplyWindowInsets passes them on to its children.
        rule.runOnUiThread { ViewCompat.dispatchApplyWindowInsets(browser.requireView(), bars) }
        rule.waitForIdle()

        // The engine view pads its bottom by the 40 px navigation bar, and the bar's node starts
        // at or below the 60 px status bar.
        assertEquals(40, browser.engineView.asView().paddingBottom)
        assertTrue(rule.onNode(hasCustomAction("Page info")).fetchSemanticsNode().boundsInRoot.top >= 60f)
    }

    @Test
    fun `the browser's tab strip opens a new tab from its plus`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // Enabled before the tab is opened, so the browser screen shows the strip.
        app.components.settings.isTabStripEnabled = true
        val first = app.components.useCases.tabsUseCases.addTab("https://example.org/strip", selectTab = false, title = "Strip")
        rule.waitForIdle()
        rule.onNodeWithText("Strip").performClick()
        rule.waitForIdle()

        // The strip's plus, above the bar's new-tab button.
        rule.onAllNodesWithContentDescription("New tab").onFirst().performClick()
        rule.waitForIdle()
        val state = app.components.core.store.state
        assertEquals(2, state.tabs.size)
        // The one tab that is not first is the new one, and it has to be both selected and blank.
        val added = state.tabs.single { it.id != first }
        assertEquals(added.id, state.selectedTabId)
        assertEquals("about:blank", added.content.url)
    }
}
