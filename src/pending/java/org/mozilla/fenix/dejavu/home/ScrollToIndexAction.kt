/*
 * Wraps animating a pager to a fixed page index as a suspend call.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.DefaultPagerState

private class ScrollToIndexAction(private val pagerState: DefaultPagerState, private val it: Int) {
    suspend operator fun invoke() = pagerState.animateScrollToPage(it)
}
