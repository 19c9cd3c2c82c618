/*
 * Geometry and capture helpers behind the genie animation between home buttons and pages.
 * openWithGenie finishes any running genie, lays a new full-window GenieView over the decor view,
 * captures the window with pictureWindow and passes the picture to PageGenieCaptureCallback, which
 * starts the animation. genieLine and genieAlpha turn open and merge progress into an edge line
 * and a fade, with smoothstep easing each curve. genieButton records each button's window bounds
 * into PageGenie.buttons whenever composition positions it.
 */
package org.mozilla.fenix.dejavu.home

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.util.lerp
import androidx.fragment.app.FragmentActivity
import kotlin.ranges.coerceIn

/**
 * Stays fully opaque until mergeProgress 0.8, then eases to 0 at 1; for example, 0.9 gives 1 - 0.5
 * = 0.5.
 */
internal fun genieAlpha(mergeProgress: Float): Float = 1f - smoothstep(0.8f, 1f, mergeProgress)

internal fun genieLine(
    source: Rect,
    target: Rect,
    openProgress: Float,
    mergeProgress: Float,
    rising: Boolean,
): GenieLine {
    // For a non-rising line the result is in swapped axes: top holds an x coordinate and
    // left/right hold y coordinates, so callers must read them that way.
    if (!rising) {
        // Swap the axes of both rects and run the rising case on them.
        return genieLine(
            Rect(source.top, source.left, source.bottom, source.right),
            Rect(target.top, target.left, target.bottom, target.right),
            openProgress,
            mergeProgress,
            true,
        )
    }
    // start ramps over the first 40% of openProgress and gates the sideways spread; until ramps
    // from 15% to 100% and carries the edges from source to target.
    val start = smoothstep(0f, 0.4f, openProgress)
    val until = smoothstep(0.15f, 1f, openProgress)
    // toward is true when the target sits at or below the source, since window y grows downward;
    // it selects the leading edges used for draw.
    val toward = target.center.y >= source.center.y
    // mergeProgress slides the line from the travelling top edge at 0 to the travelling bottom
    // edge at 1.
    val top = lerp(lerp(source.top, target.top, until), lerp(source.bottom, target.bottom, until), mergeProgress)
    val from = if (toward) source.top else source.bottom
    val to = if (toward) target.top else target.bottom
    // draw is the fraction of the way top has moved from the source's leading edge to the
    // target's, for example from 100 and to 500 with top 300 gives 0.5. Equal edges count as fully
    // drawn, which avoids dividing by zero.
    val draw = if (to == from) {
        1f
    } else {
        ((top - from) / (to - from)).coerceIn(0f, 1f)
    }
    // The sides widen from the source span to the target span only as the line travels, and only
    // once start has ramped up; with draw 0.5 and start 1, leg is 0.5.
    val leg = smoothstep(0f, 1f, draw) * start
    val left = lerp(source.left, target.left, leg)
    val right = lerp(source.right, target.right, leg)
    return GenieLine(top, left, right)
}

/**
 * Each layout pass overwrites the stored bounds for this button, so later lookups see its latest
 * window position.
 */
internal fun genieButton(button: PageGenie.Button): Modifier =
    Modifier.onGloballyPositioned { PageGenie.buttons[button] = it.boundsInWindow() }

/**
 * Hermite ease: 0 at or below from, 1 at or above to, and 3t² − 2t³ in between; for example, from
 * 0 and to 1 with value 0.25 gives 0.15625.
 */
internal fun smoothstep(
    from: Float,
    to: Float,
    value: Float,
): Float {
    val scaled = ((value - from) / (to - from)).coerceIn(0f, 1f)
    return scaled * scaled * (3f - 2f * scaled)
}

/**
 * Copies the window region covering view's size into a new bitmap and reports the result on the
 * main looper. The callback gets null when the bitmap can't be made, when the copy is unsuccessful
 * or when the request throws.
 */
internal fun pictureWindow(
    activity: FragmentActivity,
    view: View,
    callback: (Bitmap?) -> Unit,
) {
    // A zero width or height makes createBitmap throw, which ends up here as null.
    val bitmap = runCatching {
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    }.getOrNull()
    if (bitmap == null) {
        callback(null)
        return
    }
    val capture = runCatching {
        PixelCopy.request(
            activity.window,
            android.graphics.Rect(0, 0, view.width, view.height),
            bitmap,
            { result -> callback(if (result == PixelCopy.SUCCESS) bitmap else null) },
            Handler(Looper.getMainLooper()),
        )
    }
    // A request that throws never calls back, so null is reported here to let the caller open the
    // page without a genie.
    if (capture.isFailure) callback(null)
}

/**
 * Opens [button]'s page out of the button: a genie over the window plays the kept picture of the
 * page out of it over the home's picture, then the page opens beneath and claims the genie.
 * Without a window or with animators off, the page opens at once.
 */
internal fun openWithGenie(view: View, interactor: DejavuHomeInteractor, button: PageGenie.Button) {
    // open opens the page directly and is the fallback whenever no genie can run.
    val open = DefaultDejavuHomeInteractorLambda3(interactor, button)
    val activity = view.context as? FragmentActivity
    val root = activity?.window?.decorView as? ViewGroup
    if (root == null || !ValueAnimator.areAnimatorsEnabled()) return open()
    val genie = GenieView(activity, button, true)
    // Only the view held in PageGenie.genie is acted on when the capture arrives, so any previous
    // genie is finished before the new one replaces it.
    PageGenie.genie?.let(PageGenie::finish)
    PageGenie.genie = genie
    root.addView(genie, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    pictureWindow(activity, root, PageGenieCaptureCallback(genie, open, button))
}
