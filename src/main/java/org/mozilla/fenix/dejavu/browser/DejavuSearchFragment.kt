package org.mozilla.fenix.dejavu.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.storage.HistoryMetadataKey
import mozilla.components.feature.search.ext.buildSearchUrl
import mozilla.components.support.ktx.kotlin.isUrl
import mozilla.components.support.ktx.kotlin.toNormalizedUrl
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.components.components
import org.mozilla.fenix.components.metrics.MetricsUtils
import org.mozilla.fenix.dejavu.NewTabContainerChoice
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.theme.FirefoxTheme

/**
 * The search screen: the page blurred behind it, a field to type an address or search terms,
 * the clipboard's link, the container and engine chips, and the recent searches. It searches
 * for the tab given as its "sessionId" argument (the tab whose address was tapped), or for a new tab.
 */
class DejavuSearchFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sourceTabId = arguments?.getString(SOURCE_TAB)
        requireComponents.appStore.dispatch(AppAction.SearchAction.SearchStarted(sourceTabId, MetricsUtils.Source.NONE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val pasted = arguments?.getString(PASTED_TEXT).orEmpty()
            setContent { FirefoxTheme { DejavuSearchScreen(pasted, ::submit) } }
        }

    override fun onDestroy() {
        requireComponents.appStore.dispatch(AppAction.SearchAction.SearchEnded)
        super.onDestroy()
    }

    /** Loads [text] and shows its tab in the browser; an empty text does nothing. */
    private fun submit(text: String) {
        val controller = findNavController()
        val tabId = submitSearch(requireComponents, text) ?: return
        // Back to the browser under the search (it shows the selected tab), else to a new one.
        if (controller.popBackStack(R.id.browserFragment, false)) return
        controller.popBackStack()
        controller.navigate(NavGraphDirections.actionGlobalBrowser(tabId))
    }

    companion object {
        /** The argument naming the tab the search was started from. */
        const val SOURCE_TAB = "sessionId"

        /** The argument holding the text pasted into the field. */
        const val PASTED_TEXT = "pastedText"

        /** Opens the search screen for the tab [sourceTabId], or for a new tab, with [pasted] typed in. */
        fun open(controller: NavController, sourceTabId: String? = null, pasted: String? = null) {
            val args = Bundle().apply { putString(SOURCE_TAB, sourceTabId); putString(PASTED_TEXT, pasted) }
            controller.navigate(R.id.action_global_dejavuSearch, args)
        }
    }
}

/**
 * Loads [text] (trimmed): an address as it is, search terms with the engine chosen in the chips
 * (else the default one). The search's source tab loads it unless a container was picked for a
 * new tab; otherwise a new tab opens, and the tab-adding middlewares give it the picked container.
 * A search is remembered among the recent searches. Returns the tab's id, or null for an empty text.
 */
internal fun submitSearch(components: Components, text: String): String? {
    val query = text.trim()
    if (query.isEmpty()) return null
    val appState = components.appStore.state
    val browserState = components.core.store.state
    val engine = appState.searchState.selectedSearchEngine?.searchEngine
        ?: browserState.search.selectedOrDefaultSearchEngine(appState.mode.isPrivate)
    val isSearch = !query.isUrl()
    val url = when {
        !isSearch -> query.toNormalizedUrl()
        engine != null -> engine.buildSearchUrl(query)
        else -> query
    }
    if (isSearch) {
        val history = components.core.historyStorage
        components.applicationScope.launch { history.noteHistoryMetadataObservation(HistoryMetadataKey(url, query)) }
    }
    val source = appState.searchState.sourceTabId?.let { browserState.findTab(it) }
    if (source != null && NewTabContainerChoice.choice == null) return loadInTab(components, source.id, url)
    return components.useCases.tabsUseCases.addTab(url, selectTab = true)
}

/** Loads [url] in the tab [tabId] and selects it; returns its id. */
internal fun loadInTab(components: Components, tabId: String, url: String): String {
    components.core.store.loadIn(tabId, url)
    components.useCases.tabsUseCases.selectTab(tabId)
    return tabId
}

/** Loads [url] in the tab [tabId]: its address at once (the tab may have no engine session yet), and its session's page. */
internal fun BrowserStore.loadIn(tabId: String, url: String) {
    dispatch(ContentAction.UpdateUrlAction(tabId, url))
    state.findTab(tabId)?.engineState?.engineSession?.loadUrl(url)
}

@Composable
private fun DejavuSearchScreen(pasted: String, onSubmit: (String) -> Unit) {
    var text by remember { mutableStateOf(pasted) }
    val focus = remember { FocusRequester() }
    val clipboard = components.clipboardHandler
    val clipboardLink = remember { clipboard.extractURL() }
    Box(Modifier.fillMaxSize()) {
        SearchPageBackdrop(true, Modifier.fillMaxSize())
        DejavuSearchOverlay(true) {
            Column(Modifier.fillMaxSize().statusBarsPadding()) {
                TextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focus).testTag(SEARCH_FIELD_TAG),
                    placeholder = { Text(stringResource(R.string.search_hint)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                    keyboardActions = KeyboardActions(onGo = { onSubmit(text) }),
                )
                if (clipboardLink != null) DejavuClipboardChip(clipboardLink, { onSubmit(clipboardLink) }, Modifier)
                DejavuSearchChips(justPicked = false)
                RecentSearches(onSubmit)
            }
        }
        RecentSearchMenuDialog()
    }
    LaunchedEffect(Unit) { focus.requestFocus() }
}

/** The search terms searched before, newest first: a tap searches again, a long press offers to forget. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RecentSearches(onSubmit: (String) -> Unit) {
    val history = components.core.historyStorage
    val changes by RecentSearchMenu.changes.collectAsState()
    val terms by produceState(emptyList<String>(), changes) {
        value = history.getHistoryMetadataSince().sortedByDescending { it.createdAt }.mapNotNull { it.key.searchTerm }.distinct()
    }
    // A change (a deletion or the clearing) closes the dialog that made it.
    LaunchedEffect(changes) { RecentSearchMenu.close() }
    for (term in terms) {
        Text(
            term,
            Modifier.fillMaxWidth()
                .combinedClickable(onLongClick = { RecentSearchMenu.show(term) }) { onSubmit(term) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}

/** The search field's test tag. */
internal const val SEARCH_FIELD_TAG = "dejavu_search_field"
