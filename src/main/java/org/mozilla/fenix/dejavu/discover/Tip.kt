package org.mozilla.fenix.dejavu.discover

/** A gesture tip, shown on [screen] until the user has done what it shows. */
enum class Tip(val screen: TipScreen) {
    PAGE_MENU(TipScreen.PAGE),
    NEW_TAB(TipScreen.HOME),
    FOLDER(TipScreen.HOME),
    WORKSPACE_NAME(TipScreen.HOME),
    WORKSPACES(TipScreen.HOME),
    CLEAR(TipScreen.HOME),
    PIN(TipScreen.HOME),
    ESSENTIAL_ADD(TipScreen.HOME),
    ESSENTIAL_HOLD(TipScreen.HOME),
    SPLIT(TipScreen.HOME),
    ;

    /** The name the tip is kept under among the seen tips. */
    val key: String get() = name.lowercase()
}
