/*
 * Provides one shared PanelSwipe instance for every caller of this object.
 */
package org.mozilla.fenix.dejavu.menu

internal object PageInfoSwipe : PanelSwipe()
