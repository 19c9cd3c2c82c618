package org.mozilla.fenix.dejavu.browser

import mozilla.components.concept.engine.EngineSession
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

/**
 * A tab to show in a pane beside the selected tab.
 */
data class PaneTarget(
    val tabId: String,
    val engineSession: EngineSession?,
    val selectedTabId: String,
    val orientation: SplitOrientation,
    val paneFirst: Boolean,
)
