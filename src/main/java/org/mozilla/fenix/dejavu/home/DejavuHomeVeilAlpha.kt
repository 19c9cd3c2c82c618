package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

import kotlin.math.floor

/**
 * Layer alpha: blends from the current page's veil alpha to the next page's as the pager scrolls,
 * so the overlay follows the drag continuously. Pages without a veil count as fully opaque.
 */
internal class DejavuHomeVeilAlpha(
    private val pagerState: PagerState,
    private val selectedIndex: Int?,
    private val workspaceState: WorkspaceState,
    private val veils: Map<String, Veil?>,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Position 2.25 gives index 2 and fraction 0.25. With veil alphas 0.4 and 0.8 this sets 0.4 +
     * 0.4 × 0.25 = 0.5.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        val positionFraction = pagerState.getPosition()
        val workspaceIndex = floor(positionFraction).toInt()
        val veil = dejavuHomeVeilAt(selectedIndex, workspaceState, veils, workspaceIndex)
        // A page without a veil blends toward full opacity rather than toward transparent.
        val alpha = veil?.alpha ?: 1f
        val nextV = dejavuHomeVeilAt(selectedIndex, workspaceState, veils, workspaceIndex + 1)
        val nextAlpha = nextV?.alpha ?: 1f

        scope.alpha =
            alpha +
            (nextAlpha - alpha) *
            (positionFraction - workspaceIndex)
    }
}
