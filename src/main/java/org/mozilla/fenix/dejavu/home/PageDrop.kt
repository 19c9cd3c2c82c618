/*
 * Resolved drop outcome: an optional target and whether dropping is blocked.
 */
package org.mozilla.fenix.dejavu.home

data class PageDrop(val target: DropTarget?, val blocked: Boolean)
