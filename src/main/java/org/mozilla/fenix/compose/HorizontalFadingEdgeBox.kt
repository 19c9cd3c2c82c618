/*
 * Draws the box's content, then paints a strip over one edge that runs from transparent to the
 * background colour, so text cut off at that edge fades out instead of ending sharply.
 */
package org.mozilla.fenix.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A box whose [content] fades into [backgroundColor] over [fadeWidth] at the side where text runs
 * out: the end for left-to-right content, the start when [isContentRtl].
 */
@Composable
fun HorizontalFadingEdgeBox(
    modifier: Modifier,
    fadeWidth: Dp,
    backgroundColor: Color,
    isContentRtl: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.clipToBounds().drawWithContent {
            // Content is drawn first so the gradient lands on top of it, and clipToBounds keeps
            // overflowing content inside the box.
            drawContent()
            val fade = fadeWidth.toPx()
            // Example with width 300px and fade 40px: left-to-right gives a strip from 260 to 300,
            // and right-to-left gives one from 0 to 40; the reversed colours keep the opaque end
            // at the outer edge.
            val left = if (isContentRtl) 0f else size.width - fade
            val colors = listOf(backgroundColor.copy(alpha = 0f), backgroundColor)
            drawRect(
                Brush.horizontalGradient(if (isContentRtl) colors.reversed() else colors, left, left + fade),
                topLeft = Offset(left, 0f),
                size = Size(fade, size.height),
            )
        },
        contentAlignment = Alignment.CenterStart,
        content = content,
    )
}
