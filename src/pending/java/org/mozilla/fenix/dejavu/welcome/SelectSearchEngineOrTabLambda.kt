package org.mozilla.fenix.dejavu.welcome

import mozilla.components.browser.state.search.SearchEngine
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.tabstray.data.TabsTrayItem

// Kind 0 selects a search engine; any other kind hands a tab to a callback.
class SelectSearchEngineOrTabLambda(
    val target: Any,
    val item: Any,
    val kind: Byte

) : (() -> Unit) {
    override fun invoke() {
        when (this.kind.toInt()) {
            // The casts follow kind: a target or item of the wrong type for the kind fails with
            // ClassCastException here.
            0 -> (this.target as Components).useCases.searchUseCases.selectSearchEngine(this.item as SearchEngine)
            else -> (this.target as (TabsTrayItem.Tab) -> Unit).invoke(this.item as TabsTrayItem.Tab)
        }
    }

}
