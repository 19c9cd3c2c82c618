package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** A split made on the home shows both of its tabs on the browser screen. */
@RunWith(RobolectricTestRunner::class)
class BrowserSplitTest {
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = markFirstRunDone()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @After
    fun tearDown() {
        SplitScreen.shown = null
    }

    @Test
    fun `a split made on the home shows two panes, and closing one of its tabs leaves the split`() {
        val components = rule.activity.components
        val tabs = components.useCases.tabsUseCases
        val left = tabs.addTab("https://example.org/left", selectTab = false, title = "Left")
        val right = tabs.addTab("https://example.org/right", selectTab = false, title = "Right")
        WorkspaceRepository.get(rule.activity).createSplit(left, right, SplitOrientation.SIDE_BY_SIDE)
        rule.waitForIdle()

        rule.onNodeWithText("Left").performClick()
        rule.waitForIdle()
        val feature = SplitPanes.active!!
        assertEquals(listOf(left, right), SplitScreen.shown?.tabIds)
        assertEquals(right, feature.shownTabId)
        val pane = feature.pane!!
        assertTrue(pane.isVisible)
        assertEquals("https://example.org/right", findGeckoView(pane)?.session?.currentUri)
        // Side by side: the main page on the left, the pane on the right.
        assertTrue(feature.swipeRefresh.right <= pane.left)
        rule.onNodeWithContentDescription("Close split view").assertExists()

        tabs.removeTab(right)
        rule.waitForIdle()
        assertNull(SplitScreen.shown)
        assertFalse(pane.isVisible)
        assertEquals(left, components.core.store.state.selectedTabId)
        assertEquals(feature.swipeRefresh.width, (feature.swipeRefresh.parent as android.view.View).width)
    }
}
