package org.mozilla.fenix.dejavu.menu

/** Singleton identifier for the 3-dot overflow menu surface. */
internal object MoreMenuSwipe : PanelSwipe()
