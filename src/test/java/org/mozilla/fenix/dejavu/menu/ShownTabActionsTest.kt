/*
 * Each test opens a page from the home with showPage, so the browser shows that tab. It then runs
 * an action from the actions bar or the more-menu grid and reads the result from bookmarks
 * storage, the Gecko session, the browser store or WorkspaceRepository. Bar and row settings are
 * written through DejavuSettings before the page opens. The menu opens either through the address
 * field's "More options" custom action in openMenu or through openDejavuMenu with the nav
 * controller.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.selector.findTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.browser.openDejavuMenu
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.PinSource
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** Tab actions run on the shown page from the actions bar and the menu's grid. */
@RunWith(RobolectricTestRunner::class)
class ShownTabActionsTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * A getter, so each use resolves the repository against the current activity.
     */
    private val repository get() = WorkspaceRepository.get(rule.activity)

    /** Opens a page in the browser from the home; returns its tab. */
    private fun showPage(title: String): String {
        // selectTab false keeps the home in view, so the tab's title can be tapped there to open
        // it.
        val tabId = rule.activity.components.useCases.tabsUseCases.addTab("https://example.org/$title", selectTab = false, title = title)
        rule.waitForIdle()
        rule.onNodeWithText(title).performClick()
        rule.waitForIdle()
        return tabId
    }

    private fun openMenu() {
        // fetchSemanticsNode fails unless exactly one node defines custom actions. The "More
        // options" action is called on the UI thread.
        val field = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)).fetchSemanticsNode()
        rule.runOnUiThread { field.config[SemanticsActions.CustomActions].first { it.label == "More options" }.action() }
        rule.waitForIdle()
    }

    @Test
    fun `Bookmark on the actions bar adds the shown page to the bookmarks and shows as on`() {
        // Only the bookmark key is put on the actions bar, so a single Bookmark button is looked
        // up by its description.
        DejavuSettings[rule.activity].setBarsLayout(BarsLayout.ACTIONS_BAR)
        DejavuSettings[rule.activity].setActionsBar(listOf(MoreMenuItem.BOOKMARK_PAGE.key))
        showPage("Kept")

        rule.onNodeWithContentDescription("Bookmark").performClick()
        rule.waitForIdle()

        // getTree is suspending, hence runBlocking; false reads the mobile root without recursing.
        // getOrNull turns a failed read into null, which the next assert rejects.
        val mobile = runBlocking { rule.activity.components.core.bookmarksStorage.getTree(BookmarkRoot.Mobile.id, false) }.getOrNull()
        // The mobile root must hold exactly this one page.
        assertEquals(listOf("https://example.org/Kept"), mobile?.children?.map { it.url })
        // The button must show as selected once the page is bookmarked.
        rule.onNodeWithContentDescription("Bookmark").assertIsSelected()
    }

    @Test
    fun `Back to pinned page on the actions bar takes the pinned tab back to its pin's page`() {
        DejavuSettings[rule.activity].setBarsLayout(BarsLayout.ACTIONS_BAR)
        DejavuSettings[rule.activity].setActionsBar(listOf(MoreMenuItem.RESET_PINNED_URL.key))
        val tabId = showPage("b")
        // The tab is pinned at /b, the page it already shows.
        repository.pinTabs(listOf(PinSource(tabId, "https://example.org/b", "b", null)))
        val store = rule.activity.components.core.store
        // loadUrl on the engine session moves the tab to /c without touching the pin; it runs on
        // the UI thread.
        rule.runOnUiThread { store.state.findTab(tabId)!!.engineState.engineSession!!.loadUrl("https://example.org/c") }
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Back to pinned page").performClick()
        rule.waitForIdle()
        // The Gecko session's own URI is checked first. The store's url is checked only after a
        // reload through sessionUseCases.
        val session = store.state.findTab(tabId)!!.engineState.engineSession as GeckoEngineSession
        assertEquals("https://example.org/b", session.geckoSession.currentUri)
        rule.activity.components.useCases.sessionUseCases.reload(tabId)
        rule.waitForIdle()

        assertEquals("https://example.org/b", store.state.findTab(tabId)?.content?.url)
    }

    @Test
    fun `Pin in the grid is disabled on an essential, which no pin action applies to`() {
        val tabId = showPage("Shown")
        // The shown tab becomes an essential before the menu opens, so the grid is built for an
        // essential.
        repository.addToEssentials(listOf(PinSource(tabId, "https://example.org/Shown", "Shown", null)), false, emptySet())
        rule.runOnUiThread { openDejavuMenu(rule.activity.navController) }
        rule.waitForIdle()

        // Pin must be present but disabled.
        rule.onNodeWithText("Pin").assertIsNotEnabled()
    }

    @Test
    fun `the grid's shared items undo what the shown tab has, Split view closes its split, Pin unpins, Add to essentials takes it out`() {
        val other = rule.activity.components.useCases.tabsUseCases.addTab("https://example.org/Other", selectTab = false, title = "Other")
        val tabId = showPage("Shown")
        // The menu is opened afresh before each tap, so every label is looked for in a newly shown
        // grid.
        fun tapInMenu(label: String) {
            rule.runOnUiThread { openDejavuMenu(rule.activity.navController) }
            rule.waitForIdle()
            rule.onNodeWithText(label).performClick()
            rule.waitForIdle()
        }

        // Each step sets up the state that the following tap must undo, and only the repository's
        // state is asserted.
        repository.createSplit(tabId, other, SplitOrientation.SIDE_BY_SIDE)
        tapInMenu("Split view")
        assertNull(repository.state.value.splitOf(tabId))

        repository.pinTabs(listOf(PinSource(tabId, "https://example.org/Shown", "Shown", null)))
        tapInMenu("Pin")
        assertNull(repository.state.value.pinOf(tabId))

        repository.addToEssentials(listOf(PinSource(tabId, "https://example.org/Shown", "Shown", null)), false, emptySet())
        // The tab is confirmed as an essential first, so the next assertion measures the tap.
        assertEquals(true, repository.state.value.pinOf(tabId)?.essential)
        tapInMenu("Add to essentials")
        // assertNotEquals(true) passes whether the pin is gone, giving null, or kept with
        // essential false.
        assertNotEquals(true, repository.state.value.pinOf(tabId)?.essential)
    }

    @Test
    fun `Move to workspace in the menu offers its dialog and moves the shown tab to the workspace picked`() {
        // The grid holds only the move key, so "Move to workspace" is the one entry on it.
        DejavuSettings[rule.activity].setMoreMenuRows(listOf(listOf(TabAction.MOVE_TO_WORKSPACE.key)))
        val tabId = showPage("Moved")
        // The workspace is added after the page opens, and its name is what gets tapped in the
        // dialog.
        val work = repository.addWorkspace("Work", "W", WorkspaceTheme.Gold)
        openMenu()

        rule.onNodeWithText("Move to workspace").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Work").performClick()
        rule.waitForIdle()

        // workspaceOf must report the workspace picked in the dialog.
        assertEquals(work, repository.state.value.workspaceOf(tabId))
    }

    @Test
    fun `an entry run from the menu's grid closes the menu through its Dismiss event`() {
        val tabId = showPage("Pinned")
        openMenu()

        rule.onNodeWithText("Pin").performClick()
        rule.waitForIdle()

        assertNotNull(repository.state.value.pinOf(tabId))
        // Ending back on browserFragment shows the menu was dismissed after the entry ran.
        assertEquals(R.id.browserFragment, rule.activity.navController.currentDestination?.id)
    }
}
