package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the pager to the private page so a new private tab is visible.
 */
internal suspend fun newPrivateTabScroll(pagerState: PagerState, privateIndex: Int) =
    pagerState.animateScrollToPage(privateIndex)
