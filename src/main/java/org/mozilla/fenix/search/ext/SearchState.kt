package org.mozilla.fenix.search.ext

import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.SearchState
import mozilla.components.browser.state.state.searchEngines

/** The engines offered as search shortcuts: the web engines, then the installed apps' engines. */
fun SearchState.getSearchEngineShortcuts(): List<SearchEngine> = searchEngines + applicationSearchEngines
