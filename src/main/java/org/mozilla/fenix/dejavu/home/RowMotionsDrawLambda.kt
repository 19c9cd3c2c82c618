/*
 * Holds a draw step as a function object: it fills the scope with a translucent rounded backdrop,
 * then draws a row's layer over it.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Draws a rounded backdrop in [color] at 90% of [alpha], then [layer] over it.
 */
internal class RowMotionsDrawLambda(
    private val color: Color,
    private val radius: Float,
    private val alpha: Float,
    private val layer: GraphicsLayer,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // With no size given the rect fills the whole scope; an alpha of 1 draws it at 0.9.
        scope.drawRoundRect(
            color = color, cornerRadius = CornerRadius(radius), alpha = alpha * 0.9f,
        )
        // Drawn second, so the layer covers the backdrop.
        scope.drawLayer(layer)
    }
}
