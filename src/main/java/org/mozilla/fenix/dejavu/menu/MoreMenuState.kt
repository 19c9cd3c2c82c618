package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.home.ActionTargets
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

/**
 * Capability + state flags for the 3-dot overflow menu.
 */
internal data class MoreMenuState(
    val canGoBack: Boolean,
    val canGoForward: Boolean,
    val isLoading: Boolean,
    val isBookmarked: Boolean,
    val isDesktopMode: Boolean,
    val isPinned: Boolean,
    val isEssential: Boolean,
    val isPinChanged: Boolean,
    /** True when the current tab is part of a split view. */
    val isSplit: Boolean,
    val isPrivate: Boolean,
    val hasExternalApp: Boolean,
    val canTranslate: Boolean,
    val isTranslated: Boolean,
    val isReaderable: Boolean,
    val isInReaderView: Boolean,
    /** True for normal http(s) pages. */
    val isWebPage: Boolean,
    /** True when the active page tab is a PDF. */
    val isPdf: Boolean,
    /** True when the active page is a device tab. */
    val isDeviceTab: Boolean,
    /** The split-view directions available right now; empty when none are. */
    val splitWays: List<SplitOrientation>,
    /** What the shown tab's actions act on, which picks among the tab actions sharing an item. */
    val targets: ActionTargets = ActionTargets(),
)
