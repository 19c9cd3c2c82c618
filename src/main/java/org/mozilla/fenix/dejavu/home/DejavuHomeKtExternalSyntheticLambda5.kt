/*
 * Decides whether a target pager page is on screen, reading currentPage and layout info at call
 * time so the answer follows scrolling.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState

public class DejavuHomeKtExternalSyntheticLambda5(
    @JvmField public val targetPage: Int?,
    pagerState: PagerState,
) : Function0<Boolean> {

    @JvmField
    public val pagerState: PagerState = pagerState

    // True when the target page is the current page or at least partly visible.
    override fun invoke(): Boolean {
        val page = targetPage
        if (page != null) {
            val state = pagerState
            if (state.currentPage != page) {
                val visiblePagesInfo = state.layoutInfo.visiblePagesInfo
                if (visiblePagesInfo.isEmpty()) {
                    return false
                }
                val iterator = visiblePagesInfo.iterator()
                // Scans the visible pages: with pages 2 and 3 on screen and target 3, the second
                // item matches, the loop ends and true is returned.
                do {
                    if (!iterator.hasNext()) {
                        return false
                    }
                } while (iterator.next().index != page)
            }
            return true
        }
        // No target page counts as not visible.
        return false
    }
}
