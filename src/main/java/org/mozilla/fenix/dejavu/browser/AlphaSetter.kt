/*
 * Graphics-layer callback that copies the animatable's current value into the layer's alpha each
 * time the layer block runs.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

private class AlphaSetter(private val animatable: Animatable<Float, *>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = animatable.value
    }
}
