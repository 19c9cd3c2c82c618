package org.mozilla.fenix.dejavu.home

import android.graphics.Paint
import android.os.SystemClock
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plans and runs the list's row motions: a closing row pours genie-like into its close button, a clear pours the
 * closed rows into Close Tabs, reopened rows come back, and a surviving card eases to its new place. Each motion is
 * one animated progress the draw reads, its ghost a snapshot layer held apart from the live column.
 */
internal class RowMotions(val graphics: GraphicsContext, private val scope: CoroutineScope) {

    /** Each row's place and layer, by row key. */
    val places = HashMap<String, RowPlace>()

    /** The screen bounds of the buttons the motions pour into or come out of. */
    val buttons = HashMap<MotionButton, Rect>()

    /** The rows of the last plan. Null until the first plan has run. */
    private var lastRows: LinkedHashMap<String, Set<String>>? = null

    /** When the blocks of each closed row were closed, so a row that brings them back soon after reads as reopened. */
    private val closedAt = HashMap<String, Long>()

    /** When Close Tabs was last tapped; closes planned shortly after it play as a clear. */
    var clearTappedAt = Long.MIN_VALUE / 2

    /** The motions still playing. */
    val running = SnapshotStateList<Motion>()

    /** Anti-aliased, filtered paint for the slices. */
    val meshPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Home's origin in the window, taken off each slice's place. */
    var origin = Offset.Zero

    /** The close button's bounds on a row: a square at the row's right end, centred on its middle. */
    fun DrawScope.closeButtonOf(rect: Rect): Rect {
        // A 20dp square whose centre sits 24dp in from the row's right edge. At density 1, a row
        // ending at x 360 gets a button spanning x 326 to 346.
        val size = 20.dp.toPx()
        val center = Offset(rect.right - 24.dp.toPx(), rect.center.y)
        return Rect(center, size / 2f)
    }

    /** Draws [layer], a row at [rect], pouring into its close button at [progress], as 24 vertical slices. */
    fun DrawScope.drawIntoEnd(layer: GraphicsLayer, rect: Rect, progress: Float) {
        layer.alpha = genieAlpha(progress)
        // Nothing to draw once the ghost has faded out fully.
        if (layer.alpha <= 0f) return
        // A zero width would divide by zero in the slice scale below.
        if (rect.width <= 0f) return
        val button = closeButtonOf(rect)
        // Each slice maps 1/24 of the row's width. A 240px row gives 10px source strips, each
        // stretched or squeezed to the width its edge lines leave it.
        for (i in 0 until 24) {
            val from = i / 24f
            val to = (i + 1) / 24f
            val near = genieLine(rect, button, progress, from, false)
            val far = genieLine(rect, button, progress, to, false)
            // Averaging the two edge lines makes each slice an upright rectangle, so the curve is
            // stepped across 24 slices.
            val top = (near.start + far.start) / 2f
            val bottom = (near.end + far.end) / 2f
            val width = far.along - near.along
            // Slivers under half a pixel are skipped; they would only add seams.
            if (width < 0.5f) continue
            val height = bottom - top
            if (height < 0.5f) continue
            drawSlice(
                layer,
                Rect(near.along, top, far.along, bottom),
                width / ((to - from) * rect.width),
                height / rect.height,
                Offset(rect.width * from, 0f),
            )
        }
    }

    /**
     * Draws [layer], the part [part] of a row at [row], pouring into [button] at [progress], as horizontal slices
     * about 6dp high.
     */
    fun DrawScope.drawPouring(layer: GraphicsLayer, part: Rect, row: Rect, button: Rect, progress: Float) {
        layer.alpha = genieAlpha(progress)
        if (layer.alpha <= 0f) return
        // Both heights are divisors below; zero would give NaN fractions.
        if (row.height <= 0f) return
        if (part.height <= 0f) return
        // A 40dp part gives 40 / 6 = 6.67, rounded to 7 slices. A part under 3dp still gets one
        // slice.
        val count = (part.height / 6.dp.toPx()).roundToInt().coerceAtLeast(1)
        for (i in 0 until count) {
            val top = i * part.height / count + part.top
            val bottom = part.height * (i + 1) / count + part.top
            // Fractions are taken against the whole row, not the part, so a part follows the same
            // curve its row would.
            val near = genieLine(row, button, progress, (top - row.top) / row.height, true)
            val far = genieLine(row, button, progress, (bottom - row.top) / row.height, true)
            val left = (near.start + far.start) / 2f
            val right = (near.end + far.end) / 2f
            val height = far.along - near.along
            if (height < 0.5f) continue
            val width = right - left
            if (width < 0.5f) continue
            drawSlice(
                layer,
                Rect(left, near.along, right, far.along),
                width / row.width,
                height / (bottom - top),
                Offset(row.left - part.left, top - part.top),
            )
        }
    }

    /** Draws the part of [layer] starting at [from], scaled by [scaleX] and [scaleY], clipped to [slice]. */
    private fun DrawScope.drawSlice(layer: GraphicsLayer, slice: Rect, scaleX: Float, scaleY: Float, from: Offset) {
        // Slices are placed in window coordinates. Taking off [origin] puts them in home's own
        // space.
        val at = slice.topLeft - origin
        withTransform({
            // Half a pixel of overlap keeps seams between neighbouring slices from showing.
            clipRect(at.x - 0.5f, at.y - 0.5f, slice.width + at.x + 0.5f, slice.height + at.y + 0.5f, ClipOp.Intersect)
            // Read bottom-up: [from] is moved to zero, scaled, then moved to the slice's corner.
            // So the layer point [from] lands on the slice's top-left.
            translate(at.x, at.y)
            scale(scaleX, scaleY, Offset.Zero)
            translate(-from.x, -from.y)
        }) {
            drawLayer(layer)
        }
    }

    /**
     * Compares [rows] with the last plan's rows: which rows closed, which reopened, and which new rows took over
     * a vanished row's blocks.
     */
    fun plan(
        rows: LinkedHashMap<String, Set<String>>,
        opening: Set<String>,
        clearing: String?,
    ): RowPlan {
        val now = SystemClock.uptimeMillis()
        val recent = LinkedHashMap<String, Long>()
        for ((block, at) in closedAt) {
            // Only closes under a minute old count. Older entries are skipped here and pruned in
            // [start].
            if (now - at < FOLLOW_UP_WINDOW) recent[block] = at
        }
        // Blocks closed within the follow-up window, plus [clearing]; a new row holding any of them is a reopen.
        val homes = recent.keys + listOfNotNull(clearing)
        val previous = lastRows
        val clearTapped = now - clearTappedAt < CLEAR_UNDO_WINDOW
        // The first plan has nothing to compare against, so no row counts as closed, reopened or
        // moved.
        if (previous == null) return RowPlan(rows, emptyList(), clear = false, emptyList(), emptyMap())
        val vanished = previous.filterKeys { it !in rows }
        val arrived = rows.filterKeys { it !in previous }
        // Match each new row to a vanished row sharing a block with it, each vanished row taken once.
        val moved = LinkedHashMap<String, String>()
        for ((key, blocks) in arrived) {
            // Vanished rows are tried in the last plan's order. A vanished row already claimed by
            // another new row is passed over.
            val follows = vanished.entries.firstOrNull { (from, fellows) ->
                from !in moved.values && fellows.any { it in blocks }
            } ?: continue
            moved[key] = follows.key
        }
        // A vanished row closed unless it moved, was empty, or has a block being opened.
        val closed = vanished.filter { (key, blocks) ->
            key !in moved.values && blocks.isNotEmpty() && blocks.none { it in opening }
        }.keys.toList()
        val reopened = arrived.filter { (key, blocks) ->
            key !in moved && blocks.any { it in homes }
        }.keys.toList()
        // It plays as a clear only if Close Tabs was tapped within two seconds and something
        // actually closed.
        return RowPlan(rows, closed, clear = clearTapped && closed.isNotEmpty(), reopened, moved)
    }

    /**
     * Takes [plan] as the current rows and plays its motions; the first plan plays nothing. Moves play only when
     * [animate] is set.
     */
    fun start(plan: RowPlan, animate: Boolean) {
        val moved = plan.moved
        val reopened = plan.reopened
        val closed = plan.closed
        val previous = lastRows
        // Stored before the early return, so the first call only records rows.
        lastRows = plan.rows
        if (previous == null) return
        if (closed.isNotEmpty() || reopened.isNotEmpty() || moved.isNotEmpty()) {
            val now = SystemClock.uptimeMillis()
            // Stale entries are pruned before new ones are added.
            closedAt.entries.removeAll { now - it.value >= FOLLOW_UP_WINDOW }
            // Note each closed row's blocks, so a row that brings them back soon reads as a reopen.
            for (key in closed) {
                // The closed row is gone from [plan]'s rows, so its blocks come from the previous
                // rows.
                previous[key]?.forEach { closedAt[it] = now }
            }
            val clear = buttons[MotionButton.CLEAR]
            if (plan.clear && clear != null) {
                // Resetting stops a later close from also playing as a clear. Half of
                // Long.MIN_VALUE keeps `now - clearTappedAt` from overflowing.
                clearTappedAt = Long.MIN_VALUE / 2
                // Each ghost now owns its row's layer, and that layer is released when the motion
                // ends.
                val ghosts = closed.mapNotNullTo(ArrayList(), ::ghostOf)
                if (ghosts.isNotEmpty()) play(Clearing(ghosts, clear))
            } else {
                for (ghost in closed.mapNotNull(::ghostOf)) play(Closing(ghost)) // Only a row with a layer can go.
            }
            if (reopened.isNotEmpty()) play(Reopening(reopened, buttons[MotionButton.REOPEN]))
            // [moved] maps a new key to a vanished key. The card eases from where the vanished row
            // last was, and a row without bounds just jumps.
            if (animate) for ((survivor, key) in moved) places[key]?.bounds?.let { play(Moving(survivor, it)) }
        }
    }

    /** Hands a row's layer and bounds over to a ghost and drops its place; null while the row has no layer or bounds. */
    private fun ghostOf(key: String): Ghost? {
        val place = places[key] ?: return null
        val card = place.layer ?: return null
        val bounds = place.bounds ?: return null
        place.handedOver = true
        places.remove(key)
        return Ghost(card, bounds)
    }

    /** The spec for the list's placement animation under [plan]: a gap for plain closes, a jump when nothing moves, else a move. */
    fun placementSpec(plan: RowPlan): FiniteAnimationSpec<IntOffset> {
        val closed = plan.closed
        if (closed.isNotEmpty() && !plan.clear) return GapSpec
        // Motions still running keep the move spec, so they are not cut short by a jump.
        if (closed.isEmpty() && plan.reopened.isEmpty() && plan.moved.isEmpty() && running.isEmpty()) return JumpSpec
        return MoveSpec
    }

    /** Plays [motion], replacing any running move of the same card, and releases it once its progress reaches 1. */
    fun play(motion: Motion) {
        val stale = running.filter { it is Moving && motion is Moving && it.key == motion.key }
        // Only whoever removes a motion from [running] releases it. A replaced move is therefore
        // released here, not again when its animation ends.
        for (chased in stale) if (running.remove(chased)) release(chased)
        running += motion
        when (motion) {
            is Closing -> takePicture(motion.ghost)
            is Clearing -> for (ghost in motion.ghosts) takePicture(ghost)
            else -> {}
        }
        scope.launch {
            motion.progress.animateTo(1f, motion.spec)
            // The removal check keeps a motion already replaced from being released twice.
            if (running.remove(motion)) release(motion)
        }
    }

    /** Waits a frame, then keeps a bitmap of the ghost's layer, or null if that fails. */
    private fun takePicture(ghost: Ghost) {
        scope.launch {
            withFrameNanos {}
            // A failed snapshot leaves [picture] null instead of throwing into the scope.
            ghost.picture = runCatching { ghost.layer.toImageBitmap().asAndroidBitmap() }.getOrNull()
        }
    }

    /** Frees what a finished motion held: ghost layers and a move's card are released, a reopening's rows are shown fully again. */
    fun release(motion: Motion) {
        when (motion) {
            is Closing -> graphics.releaseGraphicsLayer(motion.ghost.layer)
            is Clearing -> for (ghost in motion.ghosts) graphics.releaseGraphicsLayer(ghost.layer)
            is Reopening -> for (key in motion.keys) places[key]?.layer?.let { it.alpha = 1f }
            is Moving -> motion.card?.let { graphics.releaseGraphicsLayer(it) }
        }
    }

    companion object {
        /** How long a close is remembered for telling a reopen apart. */
        private const val FOLLOW_UP_WINDOW = 60_000L

        /** How long after a tap on Close Tabs its closes play as a clear. */
        private const val CLEAR_UNDO_WINDOW = 2_000L

        private var warm = false

        /** Once per process, after two seconds, renders an empty 1×1 layer to a bitmap to warm up layer snapshots. */
        suspend fun warmUp(context: GraphicsContext) {
            // Set before the delay, so a second call during the wait returns at once.
            if (warm) return
            warm = true
            delay(2000L)
            val layer = context.createGraphicsLayer()
            try {
                layer.record(Density(1f), LayoutDirection.Ltr, IntSize(1, 1)) {}
                layer.toImageBitmap()
            } finally {
                // The layer is released even when the snapshot throws.
                context.releaseGraphicsLayer(layer)
            }
        }
    }
}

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
internal fun RowMotionsOverlay(motions: RowMotions, modifier: Modifier) {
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
                                    val button = with(motions) { closeButtonOf(bounds) }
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
                                with(motions) { drawIntoEnd(ghost.layer, bounds, t) }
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
                                    with(motions) { drawPouring(ghost.layer, ghost.bounds, span, button, t) }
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
                                        with(motions) { drawIntoEnd(layer, bounds, reverse) }
                                    }
                                } else {
                                    val span = cards.map { it.second }.reduce { acc, rect -> acc.spanning(rect) }
                                    for ((layer, bounds) in cards) {
                                        with(motions) { drawPouring(layer, bounds, span, button, reverse) }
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
internal fun Modifier.motionRow(motions: RowMotions, key: String): Modifier =
    this.then(MotionRowElement(motions, key))

/** Remembers the [RowMotions] of the current graphics context, releasing any running motions on dispose. */
@Composable
internal fun rememberRowMotions(): RowMotions {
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
