/*
 * Tests clearing data from a page's menu. The page navigates home, and the home carries out the
 * pending clear, which `ClearData.asked` holds until it runs. `runFromPage` opens a tab, builds
 * `MenuActions` for it, and invokes `RunFromPage` on the UI thread. When no data kind is chosen,
 * the page only shows a toast and calls `didNothing`.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.edit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.menu.MenuActions
import org.mozilla.fenix.dejavu.menu.MoreMenuItem
import org.mozilla.fenix.dejavu.menu.RunFromPage
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Clearing data from a page's menu: the home runs the request the page leaves. */
@RunWith(RobolectricTestRunner::class)
class ClearDataFromPageTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * `didNothing` defaults to an empty lambda; only the "nothing chosen" test passes one to
     * observe that branch.
     */
    private fun runFromPage(quit: Boolean, didNothing: () -> Unit = {}) {
        val activity = rule.activity
        val id = activity.components.useCases.tabsUseCases.addTab("https://example.org/a", selectTab = true, title = "Alpha")
        rule.waitForIdle()
        val tab = activity.components.core.store.state.tabs.first { it.id == id }
        val menu = MenuActions(
            activity, activity.components, MenuStore(), WorkspaceRepository.get(activity), DejavuSettings[activity],
            tab, activity.navController, {}, null,
        )
        // `RunFromPage` is invoked on the UI thread because it navigates and shows UI.
        rule.runOnUiThread { RunFromPage(menu, quit, didNothing)() }
        rule.waitForIdle()
    }

    @Test
    fun `clearing to quit from a page closes the tabs once the home shows`() {
        val activity = rule.activity
        // Turning on the history preference gives the clear something to do. Without it, the page
        // takes the "nothing chosen" path.
        activity.components.settings.preferences.edit { putBoolean(activity.getString(R.string.pref_key_dejavu_clear_data_history), true) }

        runFromPage(quit = true)

        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), activity.components.core.store.state.tabs)
        // A null `asked` shows the home consumed the request rather than leaving it pending.
        assertNull(ClearData.asked.value)
    }

    @Test
    fun `the actions bar's Clear, announced by its label beside its new-dot, clears to quit from the page`() {
        val activity = rule.activity
        activity.components.settings.preferences.edit { putBoolean(activity.getString(R.string.pref_key_dejavu_clear_data_history), true) }
        // The actions bar must be the layout, and must hold the `Lumen` entry, for the Clear
        // button to be present.
        DejavuSettings[activity].setBarsLayout(BarsLayout.ACTIONS_BAR)
        DejavuSettings[activity].setActionsBar(listOf(MoreMenuItem.Lumen.key))
        activity.components.useCases.tabsUseCases.addTab("https://example.org/a", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()

        // The Clear button is found by its content description, the `dejavu_clear` string.
        rule.onNodeWithContentDescription(activity.getString(R.string.dejavu_clear)).performClick()
        rule.waitForIdle()

        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), activity.components.core.store.state.tabs)
    }

    @Test
    fun `with nothing chosen the page only says so and leaves no request`() {
        var nothing = false

        // No preference is set here, so nothing is chosen and `didNothing` must run.
        runFromPage(quit = true) { nothing = true }

        assertEquals(true, nothing)
        assertEquals(rule.activity.getString(R.string.dejavu_clear_data_choose), ShadowToast.getTextOfLatestToast())
        // The tab stays open, and no request is left behind for the home.
        assertEquals(1, rule.activity.components.core.store.state.tabs.size)
        assertNull(ClearData.asked.value)
    }
}
