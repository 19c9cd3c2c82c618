package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.TabSessionState

/**
 * One deck entry: a single tab, or several tabs shown joined together.
 */
data class TabLine(val tabs: List<TabSessionState>) {
    /** "tab:<id>" for a single tab, else "pair:" followed by the tab ids joined with "|". */
    val key: String
        get() {
            // singleOrNull is null for both empty and multi-tab lines, so an empty line keys as
            // "pair:".
            val single = tabs.singleOrNull()
            if (single != null) {
                return "tab:${single.id}"
            }
            return "pair:" + tabs.joinToString("|") { it.id }
        }
}
