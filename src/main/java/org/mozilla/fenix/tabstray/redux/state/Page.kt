package org.mozilla.fenix.tabstray.redux.state

/**
 * The pages of the tab manager.
 */
enum class Page {
    NormalTabs,
}
