/*
 * Sets up a graphics layer to use offscreen compositing.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

class DejavuHomeKtExternalSyntheticLambda2 : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Offscreen draws the layer into its own buffer first, so alpha and blending apply to the
        // layer as a whole.
        scope.compositingStrategy = CompositingStrategy.Offscreen
    }
}
