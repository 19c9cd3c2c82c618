/*
 * Tests split view between two tabs: a split created in the workspace repository opens as two
 * panes when either tab is opened, and the address bar's split entry or the menu's grid starts a
 * picker that creates one. The tests read the shared statics `SplitScreen.shown` and
 * `SplitPanes.active` to see what the browser displays. `tearDown` clears `SplitScreen.shown`
 * after each test.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.isVisible
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.selector.findTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent.Source
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.browser.BrowserFragment
import org.mozilla.fenix.dejavu.menu.EntryTapped
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.MoreMenuItem
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** A split made on the home shows both of its tabs on the browser screen. */
@RunWith(RobolectricTestRunner::class)
class BrowserSplitTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @After
    fun tearDown() {
        // `SplitScreen.shown` is a static, so it outlives the activity; clearing it keeps one
        // test's split from showing up in the next.
        SplitScreen.shown = null
    }

    @Test
    fun `a split made on the home shows two panes, and closing one of its tabs leaves the split`() {
        val components = rule.activity.components
        val tabs = components.useCases.tabsUseCases
        val left = tabs.addTab("https://example.org/left", selectTab = false, title = "Left")
        val right = tabs.addTab("https://example.org/right", selectTab = false, title = "Right")
        // The split is recorded in the repository only; nothing is shown until one of its tabs is
        // opened.
        WorkspaceRepository.get(rule.activity).createSplit(left, right, SplitOrientation.SIDE_BY_SIDE)
        rule.waitForIdle()

        // Opening the first tab of the split is enough to show both of its tabs.
        rule.onNodeWithText("Left").performClick()
        rule.waitForIdle()
        val feature = SplitPanes.active!!
        assertEquals(listOf(left, right), SplitScreen.shown?.tabIds)
        // The first tab fills the main page, and the extra pane holds the second tab.
        assertEquals(right, feature.shownTabId)
        val pane = feature.pane!!
        assertTrue(pane.isVisible)
        assertEquals("https://example.org/right", findGeckoView(pane)?.session?.currentUri)
        // The pane's session is the one the tab holds.
        val rightSession = components.core.store.state.findTab(right)?.engineState?.engineSession as GeckoEngineSession
        assertEquals(rightSession.geckoSession, findGeckoView(pane)?.session)
        // Side by side: the main page on the left, the pane on the right.
        assertTrue(feature.swipeRefresh.right <= pane.left)
        rule.onNodeWithContentDescription("Close split view").assertExists()

        // Removing one tab of the split ends it: nothing stays shown, the pane hides, and the
        // remaining tab stays selected.
        tabs.removeTab(right)
        rule.waitForIdle()
        assertNull(SplitScreen.shown)
        assertFalse(pane.isVisible)
        assertEquals(left, components.core.store.state.selectedTabId)
        // Once the split is gone, the main page takes its parent's full width again.
        assertEquals(feature.swipeRefresh.width, (feature.swipeRefresh.parent as android.view.View).width)
    }

    @Test
    fun `the address bar's split button splits the shown tab with the tab picked in the menu`() {
        val tabs = rule.activity.components.useCases.tabsUseCases
        val shown = tabs.addTab("https://example.org/shown", selectTab = false, title = "Shown")
        val other = tabs.addTab("https://example.org/other", selectTab = false, title = "Other")
        rule.waitForIdle()
        rule.onNodeWithText("Shown").performClick()
        rule.waitForIdle()
        // The browser screen is the primary navigation fragment of the activity's nav host
        // fragment.
        val browser = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as BrowserFragment

        // Dispatching the tapped entry directly, with the address bar as its source, stands in for
        // pressing the split button. The picker it opens is where "Other" gets chosen.
        rule.runOnUiThread { browser.toolbarStore.dispatch(EntryTapped(MoreMenuEntry.BuiltIn(MoreMenuItem.SPLIT_TOP_AND_BOTTOM), Source.AddressBar.BrowserStart)) }
        rule.waitForIdle()
        rule.onNodeWithText("Other").performClick()
        rule.waitForIdle()

        // The orientation comes from the entry that was tapped, and the shown tab stays first in
        // the split.
        assertEquals(SplitOrientation.TOP_AND_BOTTOM, WorkspaceRepository.get(rule.activity).state.value.splitOf(shown)?.orientation)
        assertEquals(listOf(shown, other), SplitScreen.shown?.tabIds)
        val pane = SplitPanes.active!!.pane!!
        assertTrue(pane.isVisible)
        assertEquals("https://example.org/other", findGeckoView(pane)?.session?.currentUri)
    }

    @Test
    fun `a split entry of the menu's grid gives way to the picker, which splits the shown tab`() {
        val tabs = rule.activity.components.useCases.tabsUseCases
        val shown = tabs.addTab("https://example.org/shown", selectTab = false, title = "Shown")
        val other = tabs.addTab("https://example.org/other", selectTab = false, title = "Other")
        rule.waitForIdle()
        rule.onNodeWithText("Shown").performClick()
        rule.waitForIdle()
        // The address field is found as the node exposing custom semantics actions; "More options"
        // among them opens the menu.
        val field = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)).fetchSemanticsNode()
        rule.runOnUiThread { field.config[SemanticsActions.CustomActions].first { it.label == "More options" }.action() }
        rule.waitForIdle()

        rule.onNodeWithText("Split side by side").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Other").performClick()
        rule.waitForIdle()

        assertEquals(SplitOrientation.SIDE_BY_SIDE, WorkspaceRepository.get(rule.activity).state.value.splitOf(shown)?.orientation)
        assertEquals(listOf(shown, other), SplitScreen.shown?.tabIds)
    }
}
