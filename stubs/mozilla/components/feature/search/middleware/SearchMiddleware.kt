// Stand-in for the components library's search middleware: when the store starts it lists the
// search engines that the library bundles and restores the engine the user picked, which it keeps
// in shared preferences.
package mozilla.components.feature.search.middleware

import android.content.Context
import android.graphics.Bitmap
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.InitAction
import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Store

class SearchMiddleware(context: Context) : (Store<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    private val prefs = context.getSharedPreferences("mozac_feature_search", Context.MODE_PRIVATE)

    override fun invoke(store: Store<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        next(action)
        when (action) {
            is InitAction -> {
                store.dispatch(SearchAction.SetSearchEnginesAction(bundled(), bundled().first().id))
                prefs.getString(SELECTED, null)?.let { store.dispatch(SearchAction.SelectSearchEngineAction(it)) }
            }
            is SearchAction.SelectSearchEngineAction -> prefs.edit().putString(SELECTED, action.searchEngineId).apply()
            else -> Unit
        }
    }

    private fun bundled(): List<SearchEngine> = BUNDLED.map { (id, name, general) ->
        SearchEngine(id, name, Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF5B5B66.toInt()) }, SearchEngine.Type.BUNDLED, general, listOf(RESULTS.getValue(id)))
    }

    private companion object {
        const val SELECTED = "selected_search_engine_id"

        /** The bundled engines: id, name, and whether it searches the whole web. */
        val BUNDLED = listOf(
            Triple("google", "Google", true),
            Triple("bing", "Bing", true),
            Triple("ddg", "DuckDuckGo", true),
            Triple("wikipedia", "Wikipedia", false),
        )

        /** Each bundled engine's results address, "{searchTerms}" standing for the encoded terms. */
        val RESULTS = mapOf(
            "google" to "https://www.google.com/search?q={searchTerms}",
            "bing" to "https://www.bing.com/search?q={searchTerms}",
            "ddg" to "https://duckduckgo.com/?q={searchTerms}",
            "wikipedia" to "https://en.wikipedia.org/wiki/Special:Search?search={searchTerms}",
        )
    }
}
