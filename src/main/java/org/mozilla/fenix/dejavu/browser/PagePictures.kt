package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mozilla.components.concept.engine.EngineView
import org.mozilla.geckoview.GeckoResult

/**
 * Captures a still of a tab so the tab sheet can show it.
 *
 * Only one capture runs at a time.
 */
object PagePictures {
    /**
     * Held weakly so this object does not keep a detached view, and what it references, alive.
     */
    var engineView: WeakReference<EngineView?>? = null
    var capturing = false
        private set

    /**
     * Capture the tab pane as a bitmap you can draw.
     *
     * Every way this can fail (nothing on screen, the capture throws, the capture never answers)
     * ends the same way: we answer with nothing. A call made while another capture is running
     * gets no answer at all.
     */
    fun capture(
        tabId: String,
        onResult: (PageShot?) -> Unit,
    ) {
        val view = engineView?.get()
        val android = view?.asView()
        // nothing attached to a window to capture from this time
        if (view == null || android == null || !android.isAttachedToWindow) {
            return onResult(null)
        }
        // don't read the page twice at once
        if (capturing) return
        // Every path below clears this again: the answer, the deadline and a throw.
        capturing = true

        // set once the caller has its answer, so it gets exactly one
        var answered = false

        // give up on a capture that does not answer in time
        val deadline = Runnable {
            if (!answered) {
                answered = true
                capturing = false
                onResult(null)
            }
        }
        // Posted before the capture starts, so a capture that never calls back still answers null
        // after 300 ms.
        android.postDelayed(deadline, CAPTURE_DEADLINE_MS)

        // where the pane sits in its window, so the still can be placed back over it
        val paneLeft = IntArray(2)
        // Filled as [x, y] in window pixels.
        android.getLocationInWindow(paneLeft)

        try {
            view.captureThumbnail { bitmap ->
                android.removeCallbacks(deadline)
                // no bitmap, no drawing; but they still need their answer, or the guard above
                // stays set forever and we never capture again
                val shot = if (bitmap != null) {
                    PageShot(
                        bitmap = bitmap.asImageBitmap(),
                        offset = Offset(paneLeft[0].toFloat(), paneLeft[1].toFloat()),
                        tabId = tabId,
                        edgeColor = Color(bitmap.topEdgeColor()),
                    )
                } else {
                    null
                }
                // An answer arriving after the deadline fired is dropped; the caller already got
                // null.
                if (!answered) {
                    answered = true
                    capturing = false
                    onResult(shot)
                }
            }
        } catch (e: Throwable) {
            // make sure the guard gets released
            android.removeCallbacks(deadline)
            if (!answered) {
                answered = true
                capturing = false
                onResult(null)
            }
        }
    }

    private const val CAPTURE_DEADLINE_MS = 300L
}

/**
 * Waits for this result; an exception gives null instead.
 */
suspend fun <T : Any> GeckoResult<T>.valueOrNull(): T? =
    suspendCancellableCoroutine { continuation ->
        then(
            { value ->
                continuation.resume(value)
                // An empty result, only to satisfy the signature of then; nothing reads it.
                GeckoResult<Void>()
            },
            {
                // A rejected result resumes with null rather than throwing into the caller.
                continuation.resume(null)
                GeckoResult<Void>()
            },
        )
    }
