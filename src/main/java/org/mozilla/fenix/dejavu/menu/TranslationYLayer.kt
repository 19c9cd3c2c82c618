/*
 * Sets the layer's translationY to offsetState's Number, converted to a Float and read inside the
 * layer block on each update.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class TranslationYLayer(
    private val offsetState: State<Number>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = offsetState.value.toFloat()
    }
}
