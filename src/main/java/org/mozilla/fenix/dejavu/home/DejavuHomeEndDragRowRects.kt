package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Rect

/** Each row's on-screen rect on the page the drag started from. */
internal suspend fun endDragRowRects(
    dragAreas: Map<String, PageDragArea>,
    current: SelectionDrag,
    from: List<StackCard>,
): Map<String, Rect> = dragAreas[current.from]?.rowRects(from) ?: emptyMap()
