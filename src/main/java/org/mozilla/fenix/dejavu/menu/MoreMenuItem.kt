package org.mozilla.fenix.dejavu.menu

/** A built-in entry of the More menu; [key] is what layouts store. */
enum class MoreMenuItem {
    NEW_TAB,
    BACK,
    FORWARD,
    REFRESH,
    FIND_IN_PAGE,
    DESKTOP_SITE,
    TRANSLATE,
    EXTENSIONS,
    SAVE_AS_PDF,
    OPEN_IN_APP,
    READER_VIEW,
    SHARE,
    BOOKMARK_PAGE,
    SPLIT_VIEW,
    SPLIT_TOP_AND_BOTTOM,
    SPLIT_SIDE_BY_SIDE,
    PIN_TAB,
    ESSENTIAL_TAB,
    RESET_PINNED_URL,
    REPLACE_PINNED_URL,
    LISTEN_TO_PAGE,
    Elm,
    Lumen,
    Oak,
    // Saves the page through SavePage.
    SAVE_PAGE,
    ;

    val key: String get() = name.lowercase()
}
