/*
 * Picks behavior by classId: 0 scales a graphics layer from a DataPour's progress, and any other
 * value wraps the string argument in EditUrlChanged and passes it to the stored action.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.graphics.GraphicsLayerScope
import org.mozilla.fenix.webcompat.store.WebCompatReporterAction
import kotlin.math.PI
import kotlin.math.sin

internal class DataPourCallback(private val classId: Byte, private val target: Any) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (classId) {
            0.toByte() -> {
                val pour = target as DataPour
                val scope = arg as GraphicsLayerScope
                // The swell applies only while a pour has buttons; for example, progress 0.8 gives
                // t 0.5 and sin(π/2) = 1, so the layer scales to 1.12.
                val d = if (pour.from.isNotEmpty()) {
                    // Swells once over the last 40% of the pour.
                    val t = ((pour.progress.value - 0.6f) / (1f - 0.6f)).coerceIn(0f, 1f)
                    sin(t * PI).toFloat() * 0.12f
                } else {
                    0f
                }
                scope.scaleX = 1f + d
                scope.scaleY = 1f + d
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (WebCompatReporterAction) -> Unit
                action(WebCompatReporterAction.EditUrlChanged(arg as String))
            }
        }
    }
}
