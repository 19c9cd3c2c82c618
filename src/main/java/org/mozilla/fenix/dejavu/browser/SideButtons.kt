package org.mozilla.fenix.dejavu.browser

import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

/** The address bar's side buttons in [layout]: the [start] and [end] entries, null for none. */
data class SideButtons(
    val layout: BarsLayout,
    val start: MoreMenuEntry?,
    val end: MoreMenuEntry?,
)
