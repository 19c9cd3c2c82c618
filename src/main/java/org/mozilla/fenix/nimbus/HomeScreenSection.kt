package org.mozilla.fenix.nimbus

/**
 * Sections of the home screen. Variables name them in lower case with hyphens, e.g. "jump-back-in".
 */
enum class HomeScreenSection {
    TOP_SITES,
    JUMP_BACK_IN,
    POCKET,
    POCKET_SPONSORED_STORIES,
    SYNCED_TABS,
    COLLECTIONS,
    PRIVACY_REPORT,
    ;

    companion object {
        fun enumValue(value: String): HomeScreenSection? = entries.find { it.name.lowercase().replace('_', '-') == value }
    }
}
