/*
 * Pairs a top and a bottom integer, compared by value.
 */
package org.mozilla.fenix.dejavu.browser

data class PageColors(val top: Int, val bottom: Int)
