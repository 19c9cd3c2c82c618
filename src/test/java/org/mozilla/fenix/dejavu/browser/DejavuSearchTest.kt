/*
 * UI tests of the search screen, reached from the home's search hint, the actions bar's Search
 * button, and taps or long presses on the browser's address field. `openFromHome` navigates there
 * and checks the destination; `submit` types text and presses the IME action. Results are read
 * from the browser store's selected tab and from the nav controller's current destination.
 */
package org.mozilla.fenix.dejavu.browser

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.assertTextContains
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.feature.search.ext.buildSearchUrl
import mozilla.components.browser.state.state.ContainerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The search screen, opened from the home's search field and from the browser's address field. */
@RunWith(RobolectricTestRunner::class)
class DejavuSearchTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    /**
     * Getters, because `rule.activity` is only available once the rule has started the activity.
     */
    private val components get() = rule.activity.components
    private val destination get() = rule.activity.navController.currentDestination?.id

    private fun engine(id: String) =
        SearchEngine(id, id, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), SearchEngine.Type.BUNDLED, resultUrls = listOf("https://$id.example/?q={searchTerms}"))

    private fun openFromHome() {
        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_search_hint)).performClick()
        rule.waitForIdle()
        assertEquals(R.id.dejavuSearchFragment, destination)
    }

    private fun submit(text: String) {
        rule.onNodeWithTag(SEARCH_FIELD_TAG).performTextInput(text)
        rule.onNodeWithTag(SEARCH_FIELD_TAG).performImeAction()
        rule.waitForIdle()
    }

    @Test
    fun `a search from the home uses the chosen engine and container, and is kept among the recent ones`() {
        // Installs two engines with "first" as the default, so picking "other" is a real choice
        // away from the default.
        components.core.store.dispatch(SearchAction.SetSearchEnginesAction(listOf(engine("first"), engine("other")), "first"))
        val containers = DejavuContainerStorage.get(rule.activity)
        // The containers are loaded before `mutate`, and the added container then reaches the
        // browser store, where its context id is read.
        runBlocking { containers.load(); containers.mutate { addContainer("Work", ContainerColor.entries.first(), ContainerState.Icon.entries.first()) } }
        val work = components.core.store.state.containers.values.first { it.name == "Work" }.contextId
        rule.waitForIdle()
        openFromHome()

        // Picks the "Work" container and the "other" engine before submitting, so the new tab must
        // carry both.
        rule.onNodeWithText("Work").performClick()
        rule.onNodeWithText("other").performClick()
        submit("red cats")

        assertEquals(R.id.browserFragment, destination)
        val tab = components.core.store.state.selectedTab!!
        assertEquals("https://other.example/?q=red%20cats", tab.content.url)
        assertEquals(work, tab.contextId)
        // The app store's search state must be off once the search has loaded.
        assertTrue(!components.appStore.state.searchState.isSearchActive)

        // The search is offered again; a long press forgets it.
        rule.activity.navController.navigate(R.id.action_global_dejavuSearch)
        rule.waitForIdle()
        // A long press on the recent search offers Delete; after deleting, the entry must be gone
        // from the list.
        rule.onNodeWithText("red cats").performTouchInput { longClick() }
        rule.waitForIdle()
        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_delete)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("red cats").assertDoesNotExist()
    }

    @Test
    fun `a search with a bundled engine chosen loads that engine's results address, and the next search the default's`() {
        openFromHome()
        // Bing is one of the app's bundled engines; the expected URL is that engine's own results
        // address.
        rule.onNodeWithText("Bing").performClick()
        submit("kotlin flows")

        assertEquals("https://www.bing.com/search?q=kotlin%20flows", components.core.store.state.selectedTab!!.content.url)

        rule.activity.navController.navigate(R.id.action_global_dejavuSearch)
        rule.waitForIdle()
        submit("java streams")
        // The second search uses no pick, so it must fall back to the default engine. This shows
        // the earlier pick of Bing was not kept.
        val default = components.core.store.state.search.selectedOrDefaultSearchEngine!!
        assertTrue(default.name != "Bing")
        assertEquals(default.buildSearchUrl("java streams"), components.core.store.state.selectedTab!!.content.url)
    }

    @Test
    fun `the actions bar shows under the address bar, and its Search opens the search`() {
        DejavuSettings[rule.activity].setBarsLayout(BarsLayout.ACTIONS_BAR)
        components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
        // The address field, the node with custom actions, must exist while the actions bar is
        // shown.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)).assertExists()

        rule.onNodeWithContentDescription(rule.activity.getString(R.string.dejavu_search_hint)).performClick()
        rule.waitForIdle()

        assertEquals(R.id.dejavuSearchFragment, destination)
    }

    @Test
    fun `the address field's long press pastes the clipboard into the search, or loads its link`() {
        components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
        val field = SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)
        components.clipboardHandler.text = "example.org/beta"

        rule.onNode(field).performTouchInput { longClick() }
        // "Paste as plain text" loads the clipboard's link in the shown tab.
        rule.onNodeWithText(rule.activity.getString(android.R.string.paste_as_plain_text)).performClick()
        rule.waitForIdle()
        assertEquals("http://example.org/beta", components.core.store.state.selectedTab!!.content.url)

        rule.onNode(field).performTouchInput { longClick() }
        // Plain "Paste" opens the search with the clipboard text in its field instead of loading
        // it.
        rule.onNodeWithText(rule.activity.getString(android.R.string.paste)).performClick()
        rule.waitForIdle()
        assertEquals(R.id.dejavuSearchFragment, destination)
        rule.onNodeWithTag(SEARCH_FIELD_TAG).assertTextContains("example.org/beta")
    }

    @Test
    fun `an empty search submits nothing`() {
        openFromHome()
        // Text of spaces only counts as empty. The screen stays on search, and no tab is opened.
        submit("   ")

        assertEquals(R.id.dejavuSearchFragment, destination)
        assertTrue(components.core.store.state.tabs.isEmpty())
    }

    @Test
    fun `a tap on the address field searches in the shown tab`() {
        // TOP layout so the address field is on screen above the page.
        DejavuSettings[rule.activity].setBarsLayout(BarsLayout.TOP)
        val tabId = components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
        // The address field: its title and domain are hidden from semantics, its long-press options are actions.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)).performClick()
        rule.waitForIdle()
        assertEquals(R.id.dejavuSearchFragment, destination)

        submit("example.org/beta")

        assertEquals(R.id.browserFragment, destination)
        // Home stays under the browser in the back stack, so Back from the page returns home.
        assertEquals(R.id.homeFragment, rule.activity.navController.previousBackStackEntry?.destination?.id)
        assertEquals(1, components.core.store.state.tabs.size)
        assertEquals("http://example.org/beta", components.core.store.state.selectedTab!!.content.url)
        // The search loads in the tab that was shown, rather than opening a new one: still one
        // tab, with the same id selected.
        assertEquals(tabId, components.core.store.state.selectedTabId)
    }
}
