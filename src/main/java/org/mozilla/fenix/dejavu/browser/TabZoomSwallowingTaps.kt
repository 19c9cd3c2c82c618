package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

// Consumes every pointer change on the main pass, so taps do not reach the content beneath.
internal val TabZoomSwallowingTaps = PointerInputEventHandler {
    awaitPointerEventScope {
        // The loop never returns on its own. It ends only when the pointer input coroutine is
        // cancelled.
        while (true) {
            val event = awaitPointerEvent(pass = PointerEventPass.Main)
            event.changes.forEach(PointerInputChange::consume)
        }
    }
}

/** Keeps taps from reaching what lies under this element. */
internal fun Modifier.swallowingTaps(): Modifier = pointerInput(Unit, TabZoomSwallowingTaps)
