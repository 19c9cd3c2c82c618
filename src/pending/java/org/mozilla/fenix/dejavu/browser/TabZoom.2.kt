package org.mozilla.fenix.dejavu.browser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import org.mozilla.fenix.R
import org.mozilla.geckoview.GeckoView
import org.mozilla.geckoview.captureTopEdge

// Easing for the zoom's growth.
private val Emphasized = CubicBezierEasing(0.2f, 0f, 0f, 1f)

// Returns once the page has drawn: polls every 40ms until the top edge of the
// attached GeckoView can be captured.
suspend fun awaitPageDrawn() {
    delay(40)
    while (true) {
        // Only an attached engine view counts, and only its first GeckoView child is checked.
        val geckoView = PagePictures.engineView?.get()?.asView()?.takeIf { it.isAttachedToWindow }
            ?.let { it as? ViewGroup }?.children?.firstOrNull { it is GeckoView } as? GeckoView
        if (geckoView != null &&
            geckoView.captureTopEdge(1)?.valueOrNull() != null
        ) return
        delay(40)
    }
}

// Draws the view into a bitmap, positioned at its location in the window.
fun barShot(view: View, atTop: Boolean): BarShot {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    val bitmap = view.drawToBitmap()
    return BarShot(bitmap.asImageBitmap(), Offset(location[0].toFloat(), location[1].toFloat()), atTop)
}

// Drives the animatable from 0 to 1 over 380ms, calling onNearlyGrown once at 75%.
suspend fun grow(progress: Animatable<Float, AnimationVector1D>, onNearlyGrown: () -> Unit) {
    val duration = 380_000_000L
    var elapsed = 0L
    var fired = false
    // The first frame only sets the baseline, so the first step measures a real frame interval.
    var lastFrame = withFrameNanos { it }
    while (elapsed < duration) {
        val frame = withFrameNanos { it }
        var step = frame - lastFrame
        // Until the callback has fired, a stalled frame counts as a single 60Hz frame.
        if (step > 34_000_000L && !fired) step = 16_666_667L
        elapsed += step
        // Clamp so the easing input never exceeds 1.
        if (elapsed > duration) elapsed = duration
        progress.snapTo(Emphasized.transform(elapsed.toFloat() / duration))
        lastFrame = frame
        // Fires once elapsed reaches 285ms (75% of 380ms). The float comparison is fine at this
        // size.
        if (!fired && elapsed >= duration * 0.75f) {
            onNearlyGrown()
            fired = true
        }
    }
}

// Combines the shot with the bitmap drawn at rect into one bitmap spanning both,
// on the surface colour, in the group's coordinates.
fun joined(group: ViewGroup, shot: PageShot, bitmap: Bitmap, rect: PixelRect): PageShot {
    val location = IntArray(2)
    group.getLocationInWindow(location)
    // The bitmap spans both pieces vertically. For example, a shot at y=100 with height 200 and a
    // rect from 250 to 400 give top 100, bottom 400 and height 300.
    val top = min(shot.offset.y, rect.top.toFloat())
    val bottom = max(shot.offset.y + shot.bitmap.height, rect.bottom.toFloat())
    val combined = Bitmap.createBitmap(group.width, (bottom - top).roundToInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combined)
    canvas.drawColor(group.context.getColor(R.color.fx_mobile_surface))
    // Window coordinates become bitmap coordinates by subtracting the group's left edge and the
    // combined top.
    canvas.drawBitmap(shot.bitmap.asAndroidBitmap(), shot.offset.x - location[0], shot.offset.y - top, null)
    val left = (rect.left - location[0]).toFloat()
    // The bitmap is scaled to fill the rect's size, whatever its own dimensions.
    canvas.drawBitmap(bitmap, null, RectF(left, rect.top - top, rect.width + left, rect.bottom - top), null)
    // The offset stays in window coordinates, at the group's left edge and the combined top.
    return PageShot(combined.asImageBitmap(), Offset(location[0].toFloat(), top), shot.tabId, shot.edgeColor)
}

// Records this element's window bounds for the tab; the entry is only removed by
// the owner that placed it.
@Composable
fun Modifier.tabZoomTarget(tabId: String?): Modifier {
    if (tabId == null) return this
    // The identity is per call site, so a newer element placed for the same tab keeps its entry
    // when this one is disposed.
    val owner = remember { Any() }
    DisposableEffect(tabId) {
        onDispose {
            val rows = TabZoom.rows
            if (rows[tabId]?.owner === owner) rows.remove(tabId)
        }
    }
    return onGloballyPositioned { coordinates ->
        TabZoom.rows[tabId] = TabZoom.Placed(owner, coordinates.boundsInWindow())
    }
}
