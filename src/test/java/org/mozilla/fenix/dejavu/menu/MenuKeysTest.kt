/*
 * First checks that every key in the default more-menu rows, the actions bar and the address bar's
 * side buttons resolves through ActionsBarLayout.entryOf. It then sets the side buttons to
 * translate and desktop site and opens a tab from the home. Finally it taps both buttons by
 * content description and expects the tab's desktop mode and translated state in the browser
 * store.
 */
package org.mozilla.fenix.dejavu.menu

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The keys that the defaults and the editors store resolve to menu entries, which run from the bar. */
@RunWith(RobolectricTestRunner::class)
class MenuKeysTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `every default key resolves, and side buttons set to desktop site and translate run on the page`() {
        // listOfNotNull drops a side that has no default button, so only sides that are set get
        // checked.
        val defaults = MoreMenuLayout.DEFAULT.flatten() + ActionsBarLayout.DEFAULT + listOfNotNull(AddressBarButtons.DEFAULT.start, AddressBarButtons.DEFAULT.end)
        // Comparing with an empty list, rather than asserting a boolean, makes a failure print the
        // keys that did not resolve.
        assertEquals(emptyList<String>(), defaults.filter { ActionsBarLayout.entryOf(it, emptyList()) == null })

        // The buttons are stored before the page opens, so the address bar shown with the page
        // carries them.
        DejavuSettings[app].setAddressBarButtons(AddressBarButtons(start = "translate", end = "desktop_site"))
        val id = app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        // Tapping the tab's title on the home opens it in the browser, which is where the side
        // buttons show.
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Desktop site").performClick()
        rule.onNodeWithContentDescription("Translate").performClick()
        rule.waitForIdle()

        val tab = app.components.core.store.state.tabs.first { it.id == id }
        // Both results are read back from the store's tab state rather than from the buttons.
        assertTrue(tab.content.desktopMode)
        assertTrue(tab.translationsState.isTranslated)
    }
}
