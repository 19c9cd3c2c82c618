/*
 * A draw callback that draws the content first and then fades its left and right edges over a 20
 * dp band. An edge is faded only while more content lies beyond it in the scroll direction.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal class DrawScrollFadeLambda(val scrollState: ScrollState) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // The band is converted to pixels with the scope's density on every draw, so at density 2
        // it is 40 px wide.
        val fadeWidth = with(scope) { 20.dp.toPx() }

        // Fade out an edge while the content can still scroll in that direction
        if (scrollState.value > 0) {
            // DstIn keeps the content already drawn, scaled by the brush's alpha. At x=0 the
            // content is fully transparent, and by fadeWidth it is fully shown.
            scope.drawRect(
                brush = Brush.horizontalGradient(
                    listOf(Color.Transparent, Color.Black),
                    startX = 0f,
                    endX = fadeWidth
                ),
                size = Size(fadeWidth, scope.size.height),
                blendMode = BlendMode.DstIn
            )
        }

        // At maxValue the right edge is the real end, so it gets no fade. When maxValue is 0,
        // neither branch runs and the content draws unfaded.
        if (scrollState.value < scrollState.maxValue) {
            scope.drawRect(
                brush = Brush.horizontalGradient(
                    listOf(Color.Black, Color.Transparent),
                    startX = scope.size.width - fadeWidth,
                    endX = scope.size.width
                ),
                topLeft = Offset(scope.size.width - fadeWidth, 0F),
                size = Size(fadeWidth, scope.size.height),
                blendMode = BlendMode.DstIn
            )
        }
    }
}
