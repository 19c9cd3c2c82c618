/*
 * Hosts TabStrip alone in a bare ComponentActivity, backed by the app's real browser store and
 * tabs use cases, and walks one sequence: tap to select, long-press drag to reorder, accessibility
 * close, then the new-tab button. Rule order matters: firstRunDone (order 0) resets singletons and
 * first-run flags before the compose rule (order 1) starts the activity. Each assertion reads the
 * store's state, not the UI.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performCustomAccessibilityActionWithLabel
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The tab strip over the app's browser store: a tap selects a tab, a drag moves it, its close button closes it. */
@RunWith(RobolectricTestRunner::class)
class TabStripTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `tapping a tab selects it, dragging moves it and its close action closes it`() {
        val components = rule.activity.components
        val store = components.core.store
        // addTab returns each new tab's id, and the tabs sit in the order added, alpha then beta.
        val alpha = components.useCases.tabsUseCases.addTab("https://example.org/a", title = "Alpha")
        val beta = components.useCases.tabsUseCases.addTab("https://example.org/b", title = "Beta")
        var newTabs = 0
        rule.setContent { TabStrip(onAddTabClick = { newTabs++ }) }

        // Tapping Alpha's title must make alpha the store's selected tab.
        rule.onNodeWithText("Alpha").performClick()
        assertEquals(alpha, store.state.selectedTabId)

        // A long press followed by a move: the hold lasts 1000 ms, a 20 px nudge starts the drag,
        // then a move of 1.2 times the tab's width carries alpha past beta's slot.
        rule.onNodeWithText("Alpha").performTouchInput {
            down(center)
            advanceEventTime(1000)
            moveBy(Offset(20f, 0f))
            moveBy(Offset(width * 1.2f, 0f))
            up()
        }
        // Dropping alpha past beta reorders the store itself, to [beta, alpha].
        assertEquals(listOf(beta, alpha), store.state.tabs.map { it.id })

        // Beta is closed through its custom accessibility action labelled Close Beta, not through
        // a touch on its button.
        rule.onNodeWithText("Beta").performCustomAccessibilityActionWithLabel("Close Beta")
        rule.onNodeWithContentDescription("New tab").performClick()
        // Pairing the ids with the counter checks both at once: only alpha is left, and the New
        // tab tap ran onAddTabClick exactly once.
        assertEquals(listOf(alpha) to 1, store.state.tabs.map { it.id } to newTabs)
    }
}
