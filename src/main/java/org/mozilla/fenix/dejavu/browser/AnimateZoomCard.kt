package org.mozilla.fenix.dejavu.browser

import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs one zoom to its end, then clears the shared zoom state, but only if this zoom is still the
 * current one.
 */
internal suspend fun animateZoomCard(
    zoom: TabZoom.Zoom,
    progress: Animatable<Float, AnimationVector1D>,
    shown: Animatable<Float, AnimationVector1D>,
    rowDelegate: MutableState<Rect?>,
) {
    when (zoom) {
        is TabZoom.Zoom.In -> {
            // Grow to the destination, hold for a moment, then fade the card out.
            grow(progress, zoom.open)
            // The hold is capped at 1.2 s, so a wait that never finishes cannot keep the card on
            // screen. The fade runs either way.
            withTimeoutOrNull(1200L) { awaitZoomCardPageDrawn() }
            shown.animateTo(
                0f,
                animationSpec = tween(durationMillis = 160),
            )
        }

        is TabZoom.Zoom.Out -> {
            // Leave first, wait for the exit to get underway, then shrink
            // back into the row.
            zoom.leave()
            // Capped at 1.5 s, so the shrink still happens if the exit never reports progress.
            withTimeoutOrNull(1500L) { awaitHomeShown(zoom) }
            // Resolve the destination row at the settled layout: let two
            // frames pass, then wait for the geometry to hold steady.
            repeat(2) { withFrameNanos { } }
            awaitSteadyFrames(150_000_000L)
            val placed = TabZoom.rows[zoom.tabId]
            // A row 1 px or less in either dimension counts as no row, so the card fades instead
            // of shrinking to nothing.
            rowDelegate.value =
                placed?.bounds?.takeIf { it.width > 1f && it.height > 1f }
            // Shrink into the row; with no usable row, fade the card out
            // instead.
            if (rowDelegate.value == null) {
                shown.animateTo(
                    0f,
                    animationSpec = tween(durationMillis = 160),
                )
            } else {
                progress.animateTo(0f, animationSpec = tween(340, easing = Emphasized))
            }
            zoom.afterLeaving()
            if (zoom.keepsPicture) {
                // Keep a half-size copy of the card's picture as the last
                // picture.
                zoom.picture?.let { pic ->
                    val full = pic.bitmap.asAndroidBitmap()
                    // Integer halving, so a 1080×2400 picture becomes 540×1200.
                    val half = android.graphics.Bitmap.createScaledBitmap(
                        full,
                        full.width / 2,
                        full.height / 2,
                        true,
                    )
                    TabZoom.lastPicture = PageShot(
                        bitmap = half.asImageBitmap(),
                        offset = pic.offset,
                        tabId = pic.tabId,
                        edgeColor = pic.edgeColor,
                    )
                }
            }
        }
    }
    // Identity check: if a newer zoom started meanwhile, its state and overlay are left alone.
    if (TabZoom.zoom === zoom) {
        TabZoom.zoom = null
        // Detach the overlay view after the current pass.
        val overlay = TabZoom.overlay
        // The overlay is held in a local variable, so clearing the field below does not affect the
        // posted removal.
        overlay?.post { (overlay.parent as? ViewGroup)?.removeView(overlay) }
        TabZoom.overlay = null
    }
}
