/*
 * Copies the eleven tab-state values that the actions bar reads into a flat data class. Because it
 * is a data class, two snapshots with equal values compare equal.
 */
package org.mozilla.fenix.dejavu.menu

import mozilla.components.browser.state.state.TabSessionState

/** The parts of a tab's state that the actions bar reads. */
internal data class BarTabParts(
    val id: String,
    val url: String,
    val canGoBack: Boolean,
    val canGoForward: Boolean,
    val loading: Boolean,
    val desktopMode: Boolean,
    val private: Boolean,
    val isPdf: Boolean,
    val isTranslated: Boolean,
    val readerable: Boolean,
    val inReaderView: Boolean,
) {
    /**
     * Each value comes from the tab's content, translation or reader state, and inReaderView takes
     * the reader state's active flag.
     */
    constructor(state: TabSessionState) : this(
        state.id,
        state.content.url,
        state.content.canGoBack,
        state.content.canGoForward,
        state.content.loading,
        state.content.desktopMode,
        state.content.private,
        state.content.isPdf,
        state.translationsState.isTranslated,
        state.readerState.readerable,
        state.readerState.active,
    )
}
