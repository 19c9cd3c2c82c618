package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.BrowserState

// Whether there is anything to undo: recently closed tabs, or a non-private tab in the undo history.
internal val HasNonPrivateUndoTabsSelector = { state: BrowserState ->
    state.closedTabs.isNotEmpty() ||
        state.undoHistory.tabs.any { !it.state.private }
}
