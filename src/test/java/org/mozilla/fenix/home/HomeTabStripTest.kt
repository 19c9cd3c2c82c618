/*
 * Checks that, with the tab strip setting on before the activity starts, the home shows the open
 * tabs as a strip and a tap there selects a tab. A first rule marks first run done and sets the
 * setting; only then does the second rule launch HomeActivity. The test adds two tabs through the
 * tabs use cases, taps the one not selected, and reads the store's selected tab id.
 */
package org.mozilla.fenix.home

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.robolectric.RobolectricTestRunner

/** With the tab strip setting on, the home shows the open tabs as a strip over it. */
@RunWith(RobolectricTestRunner::class)
class HomeTabStripTest {
    /**
     * Order 0 runs before the activity rule at order 1, so the setting is already true when
     * HomeActivity builds the home.
     */
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() {
            markFirstRunDone()
            ApplicationProvider.getApplicationContext<Context>().settings().isTabStripEnabled = true
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the home's tab strip shows the open tabs and a tap selects one`() {
        val components = rule.activity.components
        val alpha = components.useCases.tabsUseCases.addTab("https://example.org/a", title = "Alpha")
        components.useCases.tabsUseCases.addTab("https://example.org/b", title = "Beta")
        rule.waitForIdle()
        // A close button described as "Close Beta" shows that the strip has an entry for Beta.
        rule.onNodeWithContentDescription("Close Beta").assertExists()
        // Beta was added last, so the Alpha node that is not selected is the strip entry to tap.
        rule.onNode(hasText("Alpha") and isNotSelected()).performClick()
        assertEquals(alpha, components.core.store.state.selectedTabId)
    }
}
