/*
 * Paints the home backdrop for the pager on every draw. It splits the pager position into a whole
 * page index and a fraction. It looks up the veils of that page and the next through
 * dejavuHomeVeilAt and blends them by the fraction. It then paints the workspace gradients of the
 * same two pages, blended the same way over startGradient.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

import kotlin.math.floor

/**
 * Full-page backdrop: the veils of the current and next page blended by the scroll position, then
 * the workspace tints sliding with the drag.
 */
internal class DejavuHomeBackgroundDraw(
    private val pagerState: PagerState,
    private val fallback: Color,
    private val startGradient: ShaderBrush,
    private val selectedIndex: Int?,
    private val workspaceState: WorkspaceState,
    private val veils: Map<String, Veil?>,
    private val gradients: Map<String, ShaderBrush?>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val positionFraction = pagerState.getPosition()
        // floor rather than truncation keeps the fraction in [0, 1) for any position: 2.3 gives
        // page 2 and 0.3, while -0.2 gives page -1 and 0.8.
        val workspaceIndex = floor(positionFraction).toInt()
        val veil = dejavuHomeVeilAt(selectedIndex, workspaceState, veils, workspaceIndex)
        val nextV = dejavuHomeVeilAt(
            selectedIndex,
            workspaceState,
            veils,
            workspaceIndex + 1,
        )
        // The veil is skipped only when neither page has one; if just one side is missing, it is
        // drawn as the single fallback colour, so the blend still fades toward something.
        if (veil != null || nextV != null) {
            val fallbackColor = listOf(fallback)

            scope.drawVeil(
                veil?.colors ?: fallbackColor,
                nextV?.colors ?: fallbackColor,
                positionFraction - workspaceIndex,
                1f,
            )
        }
        // Workspace tints — independent of private/regular.
        scope.drawWorkspaceTheme(
            dejavuHomeGradientAt(
                selectedIndex,
                workspaceState,
                gradients,
                workspaceIndex,
            ),
            dejavuHomeGradientAt(
                selectedIndex,
                workspaceState,
                gradients,
                workspaceIndex + 1,
            ),
            positionFraction - workspaceIndex,
            startGradient,
        )
    }
}
