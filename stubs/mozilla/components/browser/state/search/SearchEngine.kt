// Stand-in for the components library's search engine model.
package mozilla.components.browser.state.search

import android.graphics.Bitmap

data class SearchEngine(
    val id: String,
    val name: String,
    val icon: Bitmap,
    val type: Type,
    /** Whether it searches the whole web rather than one site. */
    val isGeneral: Boolean = false,
    /** Its results pages' addresses, with "{searchTerms}" where the terms go. */
    val resultUrls: List<String> = emptyList(),
) {
    enum class Type { BUNDLED, CUSTOM, APPLICATION }
}
