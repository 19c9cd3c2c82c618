package org.mozilla.fenix.dejavu.browser

import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

/** The bars layout and the menu entries shown at its start and end. */
class SideButtons(val layout: BarsLayout, val start: MoreMenuEntry?, val end: MoreMenuEntry?)
