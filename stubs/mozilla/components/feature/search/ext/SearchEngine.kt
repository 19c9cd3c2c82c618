// Stand-in for the components library's search engine helpers.
package mozilla.components.feature.search.ext

import android.net.Uri
import mozilla.components.browser.state.search.SearchEngine

/** The address of this engine's results for [searchTerm], or the terms themselves when it gives no results page. */
fun SearchEngine.buildSearchUrl(searchTerm: String): String =
    resultUrls.firstOrNull()?.replace("{searchTerms}", Uri.encode(searchTerm)) ?: searchTerm
