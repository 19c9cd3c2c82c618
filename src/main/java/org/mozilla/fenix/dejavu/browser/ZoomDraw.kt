/*
 * Draw callback that renders one frame of a zoom between an optional source rectangle and the full
 * drawing area, driven by the progress animatable. Each frame reads progress, the source rect and
 * the pan offset from the shared states, interpolates the page rect and its corner radius, dims
 * the background, and draws the page capture clipped and scaled into that rect. Without a source
 * rect the page fills the area at full opacity for every progress value. Bar captures are drawn
 * last, on top of everything.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Holds only references; every value is read at draw time, so changes to the states or the
 * animatable show on the next draw.
 */
internal class ZoomDraw(
    private val zoom: TabZoom.Zoom,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val fallbackColor: Color,
    private val barShots: List<BarShot>,
    private val rectState: MutableState<Rect?>,
    private val offsetState: MutableState<Offset>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val picture = zoom.picture
        // Subtracting the pan offset moves the stored rect into this scope's local coordinates;
        // null means there is no rect to grow from.
        val source = rectState.value?.translate(-offsetState.value)
        val t = progress.value
        val offset = offsetState.value
        val full = Rect(Offset.Zero, scope.size)
        // At t = 0 the rect is the source and at 1 the full area; for example a source left of 100
        // gives left 50 at t = 0.5.
        lerp(source ?: full, full, t).let { (left, top, right, bottom) ->
            // Page alpha: from a source rect it fades in over the first fifth of the progress.
            val presence = if (source == null) 1f else (t / 0.2f).coerceIn(0f, 1f)
            // The dim grows to 0.3 alpha at t = 1, while presence is already 0.5 at t = 0.1 and 1
            // from t = 0.2 on.
            if (source != null) {
                // Dim what is behind the zooming page.
                scope.drawRect(Color.Black, alpha = 0.3f * t)
            }
            // Corners shrink linearly from 16 dp to square, half that radius at t = 0.5.
            val corners = lerp(with(scope) { 16.dp.toPx() }, 0f, t)
            val content = Path().apply {
                addRoundRect(RoundRect(left, top, right, bottom, CornerRadius(corners, corners)))
            }
            // Clipped to the rounded rect; the full-size page is scaled to the rect's width.
            scope.clipPath(content) {
                // size is the whole area here, so fit is the rect's share of its width, e.g. 540 /
                // 1080 = 0.5; height uses the same factor and the clip trims any excess.
                val fit = (right - left) / size.width
                // Translating before scaling around the origin lands the page's top-left on the
                // rect's top-left.
                translate(left, top) {
                    scale(fit, fit, Offset.Zero) {
                        // Backdrop for wherever the capture doesn't reach.
                        val edge = picture?.edgeColor ?: fallbackColor
                        drawRect(edge, size = size, alpha = presence)
                        picture?.let { page ->
                            val bitmap = page.bitmap
                            // A 540 x 1200 bitmap on a 1080-wide area draws 2400 tall, keeping its
                            // aspect ratio.
                            val actualSize = Size(
                                size.width,
                                bitmap.height * size.width / bitmap.width,
                            )
                            drawImage(
                                image = bitmap,
                                dstOffset = IntOffset(
                                    (page.offset.x - offset.x).roundToInt(),
                                    (page.offset.y - offset.y).roundToInt(),
                                ),
                                dstSize = IntSize(actualSize.width.roundToInt(), actualSize.height.roundToInt()),
                                alpha = presence,
                            )
                        }
                    }
                }
            }
        }
        // Bar captures slide in from their edges as the zoom completes.
        val fold = 1 - progress.value
        val overlayPan = offsetState.value
        barShots.forEach { shot ->
            val bitmap = shot.bitmap
            scope.drawImage(
                image = bitmap,
                topLeft = shot.offset - overlayPan + Offset(0f, if (shot.atTop) -bitmap.height * fold else bitmap.height * fold),
            )
        }
    }
}
