/*
 * Converts a press and drag on a horizontal bar into a hue in degrees. The first touch and each
 * drag move are consumed, and each one reports a value to onChange.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class HueBarPointerHandler(
    private val onChange: (Float) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = awaitEachGesture {
        val down = awaitFirstDown().also { it.consume() }
        onChange(pick(this@invoke, down.position))
        drag(down.id) { change ->
            change.consume()
            onChange(pick(this@invoke, change.position))
        }
    }

    companion object {
        private fun pick(scope: PointerInputScope, position: Offset): Float {
            // The position becomes a fraction of the bar width and is clamped, so x = 150 on a
            // 300-wide bar gives 180 degrees, and a touch past either edge gives 0 or 360.
            val x = (position.x / scope.size.width).coerceIn(0f, 1f)
            return x * 360f
        }
    }
}
