/*
 * Callback that scrolls the pager to a fixed page on a new coroutine launched in the given scope.
 * With a null index, it does nothing.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToWorkspaceLambda(
    val index: Int?,
    val scope: CoroutineScope,
    val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        index?.let { scope.launch { pagerState.scrollToPage(it) } }
    }
}
