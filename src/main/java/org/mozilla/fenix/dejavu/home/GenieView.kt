package org.mozilla.fenix.dejavu.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.util.lerp
import androidx.core.animation.doOnEnd
import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import org.mozilla.fenix.R

/**
 * Mesh resolution: 12 x 48 cells give 13 x 49 = 637 vertices, 1274 floats in verts.
 */
private const val GENIE_COLS = 12
private const val GENIE_ROWS = 48
private const val ALPHA_LEAVE_FADE_MS = 160L

/**
 * Draws the genie animation: the page bitmap bent through a mesh between the page bounds and
 * a toolbar button, over an optional home capture and a dimming fill.
 */
@SuppressLint("ViewConstructor")
internal class GenieView(context: Context, val button: PageGenie.Button, val opening: Boolean) :
    View(context) {

    val surface = context.getColor(R.color.fx_mobile_surface)

    /** Solid-surface stand-in drawn through the mesh while no page bitmap is set. */
    private val plain = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(surface) }

    /** One x/y pair per mesh vertex: (GENIE_COLS + 1) x (GENIE_ROWS + 1) vertices. */
    private val verts = FloatArray((GENIE_COLS + 1) * (GENIE_ROWS + 1) * 2)

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** The bitmap drawn through the mesh. */
    var page: Bitmap? = null

    /** Drawn full-size beneath the morph. */
    var home: Bitmap? = null

    /** Window bounds of the page; the whole view when null. */
    var pageBounds: Rect? = null

    /** Window bounds of the toolbar button; when null the page is drawn unmorphed. */
    var buttonBounds: Rect? = null

    /** Morph progress, 0 to 1. */
    var tau: Float = if (opening) 1f else 0f

    /** Overall visibility factor, faded to 0 by [fade]. */
    var shown = 1f

    /** The running [play] frame callback, if any. */
    internal var frames: PlayFrameCallback? = null

    /**
     * Set by fade; the hide paths treat a non-null value as a fade already begun.
     */
    var animator: ValueAnimator? = null

    /**
     * Every deferred hide is posted here, so stop can clear them all at once.
     */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Latch so a closing genie schedules its finish only once.
     */
    var homeArrived = false

    init {
        // The overlay and its children are hidden from accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /** Runs [then] after [count] animation frames have passed. */
    fun afterFrames(count: Int, then: () -> Unit) {
        // count must be zero or more; zero runs then at once, on the calling frame.
        if (count == 0) {
            then()
            return
        }
        // Each hop waits one animation frame, so afterFrames(2) runs on the second frame from now.
        postOnAnimation { afterFrames(count - 1, then) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frame callbacks and the fade so nothing updates a view that has left the window.
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        home?.let { canvas.drawBitmap(it, 0f, 0f, null) }

        // Dimming fill that grows as the morph closes.
        val fill = (1f - tau) * 0.3f * shown
        // A closing morph always dims; an opening one dims only over a home capture.
        if (fill > 0f && (home != null || !opening)) {
            // Black with alpha; at tau 0 and shown 1 the fill is 0.3, alpha 77.
            canvas.drawColor(ColorUtils.setAlphaComponent(0, (fill * 255).roundToInt()))
        }

        // An opening genie has no target until the button bounds arrive.
        if (opening && buttonBounds == null) return
        // Bounds arrive in window coordinates; shift them into this view's space.
        val location = IntArray(2)
        getLocationInWindow(location)
        val windowOffset = Offset(-location[0].toFloat(), -location[1].toFloat())
        val pageRect = (pageBounds ?: Rect(0f, 0f, width.toFloat(), height.toFloat())).translate(windowOffset)
        // Without a button the target collapses onto the page and open stays 0, so the page draws
        // unmorphed.
        val buttonRect = buttonBounds?.translate(windowOffset) ?: pageRect
        val open = if (buttonBounds == null) 0f else tau

        // Row r sits at t = r / GENIE_ROWS; its 13 vertices are spaced evenly from start to end at
        // height along.
        val v = verts
        var o = 0
        for (r in 0..GENIE_ROWS) {
            val t = r.toFloat() / GENIE_ROWS
            val d = genieLine(pageRect, buttonRect, open, t, true)
            for (c in 0..GENIE_COLS) {
                val u = c.toFloat() / GENIE_COLS
                v[o++] = lerp(d.start, d.end, u)
                v[o++] = d.along
            }
        }
        val a = genieAlpha(open) * shown
        // Nothing to draw once fully transparent.
        if (a <= 0f) return
        paint.alpha = (a.coerceIn(0f, 1f) * 255).roundToInt()
        // The 1x1 plain bitmap is stretched over the whole mesh.
        canvas.drawBitmapMesh(page ?: plain, GENIE_COLS, GENIE_ROWS, verts, 0, null, 0, paint)
    }

    /** Swallows all touches so nothing beneath the animation receives them. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = true

    /** Animates [tau] from [from] to [to] over [durationMs] on the frame clock, then runs [then]. */
    fun play(durationMs: Long, from: Float, to: Float, then: () -> Unit) {
        val ease = FastOutSlowInInterpolator()
        val last = Ref.LongRef()
        val played = Ref.LongRef()
        // Replacing frames makes any earlier callback drop out at its next frame.
        PlayFrameCallback(this, last, played, durationMs * 1_000_000L, from, to, ease, then)
            .also { frames = it; Choreographer.getInstance().postFrameCallback(it) }
    }

    /** Fades [shown] from 1 to 0 over [ALPHA_LEAVE_FADE_MS], then runs [then]. */
    fun fade(then: () -> Unit) {
        // Stored before the first frame so the hide paths see the fade in progress.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = ALPHA_LEAVE_FADE_MS
            addUpdateListener { shown = it.animatedValue as Float; invalidate() }
            doOnEnd { then() }
        }.also { it.start(); animator = it }
    }

    /** Cancels pending callbacks, the frame animation and the fade. */
    fun stop() {
        // A null token removes every callback and message, including the delayed hide.
        handler.removeCallbacksAndMessages(null)
        frames?.let { Choreographer.getInstance().removeFrameCallback(it) }
        frames = null
        // Listeners go first because cancel also ends the animator, which would otherwise run
        // then.
        animator?.removeAllListeners()
        animator?.cancel()
    }
}
