package org.mozilla.fenix.browser.tabstrip

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The tab strip over the app's browser store: a tap selects a tab, its close button closes it. */
@RunWith(RobolectricTestRunner::class)
class TabStripTest {
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = markFirstRunDone()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun `tapping a tab selects it and its close button closes it`() {
        val components = rule.activity.components
        val store = components.core.store
        val alpha = components.useCases.tabsUseCases.addTab("https://example.org/a", title = "Alpha")
        components.useCases.tabsUseCases.addTab("https://example.org/b", title = "Beta")
        var newTabs = 0
        rule.setContent { TabStrip(onAddTabClick = { newTabs++ }) }

        rule.onNodeWithText("Alpha").performClick()
        assertEquals(alpha, store.state.selectedTabId)

        rule.onNodeWithContentDescription("Close Beta").performClick()
        rule.onNodeWithContentDescription("New tab").performClick()
        assertEquals(listOf(alpha) to 1, store.state.tabs.map { it.id } to newTabs)
    }
}
