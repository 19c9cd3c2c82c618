/*
 * Drives a graphics layer from an animation value: the layer grows from startScale to full size
 * and fades from startAlpha to transparent as the value goes from 0 to 1.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

class WelcomePagesKtExternalSyntheticLambda1(
    val animatable: Animatable<*, *>,
    val startScale: Float,
    val startAlpha: Float,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val graphicsLayerScope = obj as GraphicsLayerScope
        val floatValue = (this.animatable.value as Number).toFloat()
        val f = this.startScale
        // Linear blend: with startScale 0.9 and value 0.5, scale is 0.95.
        val scale = (1.0f - f) * floatValue + f
        graphicsLayerScope.scaleX = scale
        graphicsLayerScope.scaleY = scale
        graphicsLayerScope.alpha = (1.0f - floatValue) * this.startAlpha
        return Unit
    }
}
