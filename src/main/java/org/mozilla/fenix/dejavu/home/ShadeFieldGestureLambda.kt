/*
 * Handles one press-and-drag gesture on a shade area. For the first touch and each drag move, it
 * consumes the event and passes the Hsv that pick builds from latest, the position and the area
 * size to onChange.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class ShadeFieldGestureLambda(
    private val onChange: (Hsv) -> Unit,
    private val latest: State<Hsv>,
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown().also { it.consume() }
        onChange(pick(latest, down.position, size))
        drag(down.id) { change ->
            change.consume()
            onChange(pick(latest, change.position, size))
        }
    }
}
