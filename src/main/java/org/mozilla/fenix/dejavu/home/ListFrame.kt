/*
 * Turns visible lazy list items into row rectangles that span a fixed horizontal frame and are
 * inset at top and bottom by the row padding.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Rect

/** Horizontal frame and row padding used to turn lazy list items into row bounds. */
class ListFrame(val left: Float, val width: Float, val rowPadding: Float) {
    fun rowRect(state: LazyListState, key: String): Rect? {
        // Null when no visible item has this key.
        val info = state.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key } ?: return null
        return rowRect(info)
    }

    fun rowRect(info: LazyListItemInfo): Rect {
        // Offset 100, size 60 and padding 4 give top 104 and bottom 156.
        val top = info.offset.toFloat() + rowPadding
        val bottom = info.offset + info.size.toFloat() - rowPadding
        return Rect(left, top, left + width, bottom)
    }
}
