package org.mozilla.fenix.dejavu.browser

/** Where the main view, the split pane and the divider go. */
data class SplitPlaces(val main: PixelRect, val pane: PixelRect, val divider: PixelRect)
