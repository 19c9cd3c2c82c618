package org.mozilla.fenix.dejavu.browser

/** How the browser's bars are laid out: an actions bar, or the address bar at the top or bottom. */
enum class BarsLayout {
    ACTIONS_BAR, TOP, BOTTOM;

    /** Whether the address bar sits at the bottom: everywhere but [TOP]. */
    val addressBarAtBottom: Boolean get() = this != TOP

    /** Whether an actions bar shows below the pages. */
    val hasActionsBar: Boolean get() = this == ACTIONS_BAR
}
