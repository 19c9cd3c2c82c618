package org.mozilla.fenix.dejavu.home

import android.graphics.Paint
import android.os.SystemClock

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plans and runs the list's row motions: a closing row pours genie-like into its close button, a clear pours the
 * closed rows into Close Tabs, reopened rows come back, and a surviving card eases to its new place. Each motion is
 * one animated progress the draw reads, its ghost a snapshot layer held apart from the live column.
 */
internal class RowMotions(private val graphics: GraphicsContext, private val scope: CoroutineScope) {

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
    private fun DrawScope.closeButtonOf(rect: Rect): Rect {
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
    private fun release(motion: Motion) {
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
