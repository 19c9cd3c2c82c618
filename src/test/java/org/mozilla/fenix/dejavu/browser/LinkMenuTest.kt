package org.mozilla.fenix.dejavu.browser

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A page's link menu opens the link beside it in a split view, in a container, or in another workspace. */
@RunWith(RobolectricTestRunner::class)
class LinkMenuTest {
    /**
     * Order 0 makes the first-run flag set before the order 1 rule launches the activity.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Getters rather than stored values, because rule.activity only exists once the compose rule
     * has launched it.
     */
    private val store get() = rule.activity.components.core.store
    private val repository get() = WorkspaceRepository.get(rule.activity)
    /**
     * Passed to both the menu lambdas and the store action; its src is what linkedTab() searches
     * for.
     */
    private val link = HitResult.UNKNOWN("https://example.com/linked")

    /**
     * Adds the page without selecting it, waits for the store to settle, then returns its current
     * state; the !! fails the test if the tab never appeared.
     */
    private fun page(): SessionState {
        val id = rule.activity.components.useCases.tabsUseCases.addTab("https://example.com/page", selectTab = false)
        rule.waitForIdle()
        return store.state.findTab(id)!!
    }

    /**
     * Selects and navigates to the page first so the browser screen is the one that observes the
     * hit result and raises the menu as an AlertDialog.
     */
    private fun longPressInBrowser(page: SessionState): AlertDialog {
        rule.activity.components.useCases.tabsUseCases.selectTab(page.id)
        rule.activity.navController.navigate(NavGraphDirections.actionGlobalBrowser(page.id))
        rule.waitForIdle()
        // The engine reports the long press on the link.
        store.dispatch(ContentAction.UpdateHitResultAction(page.id, link))
        rule.waitForIdle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Waits for idle, then requires exactly one tab with the link URL; single() throws on none or
     * on duplicates.
     */
    private fun linkedTab() = rule.waitForIdle().let { store.state }.tabs.single { it.content.url == link.src }

    /**
     * Finds the entry of the latest dialog whose LinkOpener.Choice label matches exactly, then
     * clicks it with a real item view so the list's click listener runs; first() throws if no
     * label matches.
     */
    private fun pick(label: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val at = (0 until list.count).first { (list.adapter.getItem(it) as LinkOpener.Choice<*>).label == label }
        list.performItemClick(list.adapter.getView(at, null, list), at, at.toLong())
        rule.waitForIdle()
    }

    @After
    fun tearDown() {
        SplitScreen.shown = null
    }

    @Test
    fun `a link opened in a new temporary container lands in it, in the page's workspace`() {
        val page = page()
        // Calls the menu entry directly with the page and the link instead of going through a long
        // press; pick then answers the dialog it leaves open.
        DejavuLinkMenuLambda7(LinkOpener(rule.activity))(page, link)
        pick("New temporary container")

        val tab = linkedTab()
        // The new container is looked up by the tab's contextId; getValue and !! fail if the tab
        // has no context or the store lacks that container.
        assertTrue(store.state.containers.getValue(tab.contextId!!).name.startsWith("tmp"))
        assertEquals(repository.state.value.workspaceOf(page.id), repository.state.value.workspaceOf(tab.id))
    }

    @Test
    fun `a long press on a link in a page opens it in another workspace through the link menu`() {
        val page = page()
        val work = repository.addWorkspace("Work", "W", WorkspaceTheme.Gold)
        val menu = longPressInBrowser(page)
        // The long-press menu's adapter holds plain strings, so entries are compared as strings
        // here, not as Choice objects.
        val at = (0 until menu.listView.count).first { menu.listView.adapter.getItem(it) == "Open in workspace" }
        menu.listView.performItemClick(null, at, at.toLong())
        rule.waitForIdle()
        // The label is the workspace's short letter and name as given to addWorkspace, joined by
        // two spaces.
        pick("W  Work")
        assertEquals(work, repository.state.value.workspaceOf(linkedTab().id))
    }

    @Test
    fun `a link opened in split view is split with its page and shown`() {
        val page = page()
        // The page comes first and the link second in both the stored split and the shown split.
        DejavuLinkMenuLambda2(LinkOpener(rule.activity), DejavuLinkMenuLambda0(rule.activity, 0))(page, link)

        val pair = listOf(page.id, linkedTab().id)
        assertEquals(pair, repository.state.value.splitOf(page.id)?.tabIds)
        assertEquals(pair, SplitScreen.shown?.tabIds)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun `on a phone-sized screen the link menu opens the link in the one split way that fits`() {
        val page = page()
        val menu = longPressInBrowser(page)
        val entries = (0 until menu.listView.count).map { menu.listView.adapter.getItem(it) }
        // Exactly one of the two split entries is offered, which is the one clicked below.
        assertEquals(1, entries.count { it == "Split view" || it == "Split top and bottom" })
        val at = entries.indexOf("Split view")
        menu.listView.performItemClick(null, at, at.toLong())
        rule.waitForIdle()

        val split = repository.state.value.splitOf(page.id)!!
        assertEquals(listOf(page.id, linkedTab().id), split.tabIds)
        // Although clicked as "Split view", the split is stored top and bottom on this screen.
        assertEquals(SplitOrientation.TOP_AND_BOTTOM, split.orientation)
    }
}
