package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the pager to the home page.
 */
internal suspend fun endDragScroll(pagerState: PagerState, home: Int) =
    pagerState.animateScrollToPage(home)
