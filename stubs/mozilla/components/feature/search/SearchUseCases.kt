// Stand-in for the components library's search use cases.
package mozilla.components.feature.search

import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.store.BrowserStore

class SearchUseCases(private val store: BrowserStore) {
    val selectSearchEngine = SelectSearchEngineUseCase()

    inner class SelectSearchEngineUseCase {
        /** Makes [searchEngine] the one used for searches. */
        operator fun invoke(searchEngine: SearchEngine) = store.dispatch(SearchAction.SelectSearchEngineAction(searchEngine.id))
    }
}
