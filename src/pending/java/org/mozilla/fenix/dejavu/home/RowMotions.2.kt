package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/** Spec for rows closing the gap a removed row left behind. */
val GapSpec: TweenSpec<IntOffset> = tween(durationMillis = 280, delayMillis = 230, easing = FastOutSlowInEasing)

/** Spec for rows that jump into place without animating. */
val JumpSpec: SnapSpec<IntOffset> = snap()

/** Spec for rows sliding to a new position. */
val MoveSpec: SpringSpec<IntOffset> =
    spring(dampingRatio = 1f, stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold)

/**
 * Draws the running [RowMotions] above the rows: closing, clearing and reopening rows are warped into or out of
 * their buttons first, then moving rows are drawn on top as lifted cards.
 */
@Composable
fun RowMotionsOverlay(motions: RowMotions, modifier: Modifier) {
    // Read here because the theme can only be read in composition, not in the draw block.
    val surface = MaterialTheme.colorScheme.surfaceContainerHighest
    Spacer(
        modifier
            .clipToBounds()
            .onGloballyPositioned { motions.origin = it.localToWindow(Offset.Zero) }
            .drawBehind {
                val meshPaint = motions.meshPaint
                val places = motions.places
                val buttons = motions.buttons
                val running = motions.running
                for (motion in running) {
                    val t = motion.progress.value
                    when (motion) {
                        is Closing -> {
                            val ghost = motion.ghost
                            val picture = ghost.picture
                            val bounds = ghost.bounds
                            if (picture != null) {
                                val alpha = genieAlpha(t)
                                if (alpha > 0f && bounds.width > 0f) {
                                    val button = RowMotions.closeButtonOf(this, bounds)
                                    // A 24x1 mesh: one line of points along each edge of the row.
                                    val verts = FloatArray(100)
                                    // drawBitmapMesh reads vertices row by row, so all 25 points
                                    // of the first edge go in before the 25 of the second: 2 rows
                                    // × 25 points × 2 floats = 100.
                                    var i = 0
                                    for (side in 0 until 2) {
                                        for (step in 0 until 25) {
                                            val line = genieLine(bounds, button, t, step / 24f, false)
                                            // Bounds and genie lines are in window coordinates;
                                            // subtracting origin puts them in this overlay's
                                            // space.
                                            verts[i++] = line.along - motions.origin.x
                                            verts[i++] = (if (side == 0) line.start else line.end) - motions.origin.y
                                        }
                                    }
                                    // Paint alpha runs 0..255, so an alpha of 0.5 becomes 128.
                                    meshPaint.alpha = (alpha * 255f).roundToInt()
                                    drawContext.canvas.nativeCanvas.drawBitmapMesh(
                                        picture, 24, 1, verts, 0, null, 0, meshPaint,
                                    )
                                }
                            } else {
                                motions.drawIntoEnd(this, ghost.layer, bounds, t)
                            }
                        }
                        is Clearing -> {
                            val ghosts = motion.ghosts
                            // reduce throws on an empty list, so a Clearing needs at least one
                            // ghost. The span is the joint rect of all ghosts, so they pour as one
                            // shape.
                            val span = ghosts.map { it.bounds }.reduce { acc, rect -> acc.spanning(rect) }
                            // The button's current position wins over the one captured when the
                            // motion started.
                            val button = buttons[MotionButton.CLEAR] ?: motion.button
                            for (ghost in ghosts) {
                                val picture = ghost.picture
                                if (picture != null) {
                                    val bounds = ghost.bounds
                                    val alpha = genieAlpha(t)
                                    // These guards keep the divisions by span size and row height
                                    // from hitting zero.
                                    if (alpha > 0f && span.height > 0f && span.width > 0f && bounds.height > 0f) {
                                        // About one mesh row per 6dp of the row's height.
                                        val rows = (bounds.height / 6.dp.toPx()).roundToInt().coerceAtLeast(1)
                                        // The row's left and right as fractions of the span's
                                        // width: a row filling a 400px span gives 0 and 1.
                                        val from = (bounds.left - span.left) / span.width
                                        val to = (bounds.right - span.left) / span.width
                                        // A 1 × rows mesh has rows + 1 lines of 2 points, each an
                                        // x and a y.
                                        val verts = FloatArray((rows + 1) * 4)
                                        var i = 0
                                        for (row in 0..rows) {
                                            val line = genieLine(
                                                span,
                                                button,
                                                t,
                                                (row * bounds.height / rows + bounds.top - span.top) / span.height,
                                                true,
                                            )
                                            // In the vertical warp, along is the y and start..end
                                            // is the x range, cut down to this row's share.
                                            for (x in floatArrayOf(from, to)) {
                                                verts[i++] = lerp(line.start, line.end, x) - motions.origin.x
                                                verts[i++] = line.along - motions.origin.y
                                            }
                                        }
                                        meshPaint.alpha = (alpha * 255f).roundToInt()
                                        drawContext.canvas.nativeCanvas.drawBitmapMesh(
                                            picture, 1, rows, verts, 0, null, 0, meshPaint,
                                        )
                                    }
                                } else {
                                    motions.drawPouring(this, ghost.layer, ghost.bounds, span, button, t)
                                }
                            }
                        }
                        is Reopening -> {
                            // Reopening plays the pour backwards.
                            val reverse = 1f - t
                            // Rows whose place has no layer or bounds yet are left out.
                            val cards = motion.keys.mapNotNull { key ->
                                val place = places[key]
                                val layer = place?.layer
                                val bounds = place?.bounds
                                if (layer != null && bounds != null) layer to bounds else null
                            }
                            // Skipped when empty, since the reduce below would throw.
                            if (cards.isNotEmpty()) {
                                val button = buttons[MotionButton.REOPEN] ?: motion.button
                                // With no button to pour into, each row warps into its own end
                                // instead.
                                if (button == null) {
                                    for ((layer, bounds) in cards) {
                                        motions.drawIntoEnd(this, layer, bounds, reverse)
                                    }
                                } else {
                                    val span = cards.map { it.second }.reduce { acc, rect -> acc.spanning(rect) }
                                    for ((layer, bounds) in cards) {
                                        motions.drawPouring(this, layer, bounds, span, button, reverse)
                                    }
                                }
                            }
                        }
                        is Moving -> Unit
                    }
                }
                // A second pass, so lifted cards are drawn over every warp.
                for (motion in running) {
                    if (motion !is Moving) continue
                    val place = places[motion.key] ?: continue
                    val layer = place.layer ?: continue
                    val bounds = place.bounds ?: continue
                    val t = motion.progress.value
                    // Slides from the start rect to the row's current bounds, then into overlay
                    // space.
                    val rect = lerp(motion.from, bounds, t).translate(-motions.origin)
                    // Rises to its highest halfway through the move.
                    val lift = sin(t * PI).toFloat()
                    val radius = 16.dp.toPx()
                    // One layer per moving motion, created on first use and reused every frame.
                    val card = motion.card ?: motions.graphics.createGraphicsLayer().also { motion.card = it }
                    card.setRoundRectOutline(topLeft = Offset.Zero, size = rect.size, cornerRadius = radius)
                    // Up to 8dp of shadow and a 1.04 scale at the top of the rise.
                    card.shadowElevation = 8.dp.toPx() * lift
                    card.scaleX = 1f + 0.04f * lift
                    card.scaleY = card.scaleX
                    // Re-recorded each frame because size and shade change with t.
                    card.record(
                        IntSize(rect.width.roundToInt(), rect.height.roundToInt()),
                        cardRecorder(surface, radius, lift, layer),
                    )
                    translate(rect.left, rect.top) {
                        drawLayer(card)
                    }
                }
            },
    )
}

/**
 * Records a moving card: its surface in [surface] rounded by [radius], the row's [layer] on it, and a shade
 * that follows [lift].
 */
private fun cardRecorder(surface: Color, radius: Float, lift: Float, layer: GraphicsLayer): DrawScope.() -> Unit =
    {
        drawRoundRect(
            color = surface,
            cornerRadius = CornerRadius(radius),
        )
        drawLayer(layer)
        drawRect(color = Color.Black.copy(alpha = 0.45f * lift))
    }

/** Registers this row under [key] with [motions] so its moves can be animated. */
fun Modifier.motionRow(motions: RowMotions?, key: String): Modifier =
    this.then(MotionRowElement(motions, key))

/** Remembers the [RowMotions] of the current graphics context, releasing any running motions on dispose. */
@Composable
fun rememberRowMotions(): RowMotions {
    val graphics = LocalGraphicsContext.current
    val scope = rememberCoroutineScope()
    // A new graphics context gets a new RowMotions.
    val motions = remember(graphics) { RowMotions(graphics, scope) }
    DisposableEffect(motions) {
        onDispose {
            // Each running motion is released before the list is cleared, so none outlives the
            // composition.
            for (motion in motions.running) {
                motions.release(motion)
            }
            motions.running.clear()
        }
    }
    LaunchedEffect(graphics) {
        // A failing warm-up is swallowed and does not end the effect with an exception.
        runCatching { RowMotions.warmUp(graphics) }
    }
    return motions
}

/** The smallest rect that holds both this rect and [other]. */
fun Rect.spanning(other: Rect): Rect =
    Rect(
        minOf(left, other.left),
        minOf(top, other.top),
        maxOf(right, other.right),
        maxOf(bottom, other.bottom),
    )
