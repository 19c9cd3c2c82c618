/*
 * Click handler that animates the pager to the target page, or opens a new private tab through the
 * interactor when there is no target or skipScroll is set.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class DejavuHomeKtExternalSyntheticLambda6(
    @JvmField public val targetPage: Int?,
    @JvmField public val skipScroll: Boolean,
    @JvmField public val scope: CoroutineScope,
    @JvmField public val interactor: DejavuHomeInteractor,
    @JvmField public val pagerState: PagerState,
) : Function0<Any> {

    override fun invoke(): Any {
        val page = targetPage
        if (page != null && !skipScroll) {
            // animateScrollToPage suspends, so it is launched in the scope.
            scope.launch {
                pagerState.animateScrollToPage(page)
            }
        } else {
            interactor.onNewPrivateTab()
        }
        return Unit
    }
}
