/*
 * Steps a GenieView morph once per Choreographer frame. Each doFrame adds the time since the
 * previous frame to the played total, eases the played fraction into tau, redraws, and posts
 * itself again until done. The view's frames field names the live callback.
 */
package org.mozilla.fenix.dejavu.home

import android.view.Choreographer
import androidx.compose.ui.util.lerp
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.jvm.internal.Ref

internal class PlayFrameCallback(
    private val view: GenieView,
    private val last: Ref.LongRef,
    private val played: Ref.LongRef,
    private val total: Long,
    private val from: Float,
    private val to: Float,
    private val easing: FastOutSlowInInterpolator,
    private val then: () -> Unit,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        // A callback that stop cleared or a newer play replaced ends here without posting again.
        if (view.frames != this) return
        // The first frame only records its time, so played starts at zero.
        if (last.element != 0L) {
            val elapsed = frameTimeNanos - last.element
            // A long stall counts as a single frame so the animation does not jump ahead.
            played.element += if (elapsed > 34_000_000L) 16_666_667L else elapsed
        }
        last.element = frameTimeNanos
        val raw = (played.element.toFloat() / total).coerceAtMost(1f)
        view.tau = lerp(from, to, easing.getInterpolation(raw))
        view.invalidate()
        if (raw >= 1f) {
            // This is cleared before then runs, so a play started inside then keeps its own
            // callback.
            view.frames = null
            then()
        } else Choreographer.getInstance().postFrameCallback(this)
    }
}
