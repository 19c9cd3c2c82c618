package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState

/** Scrolls the grid by [offset] once it has been laid out. */
internal suspend fun LazyGridState.reveal(offset: Int) {
    // Scrolling is skipped while the grid has no height yet, before its first layout.
    if (layoutInfo.viewportSize.height <= 0) return
    animateScrollBy(offset.toFloat())
}
