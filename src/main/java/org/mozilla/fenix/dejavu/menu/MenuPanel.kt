package org.mozilla.fenix.dejavu.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The base progress a released panel must pass to settle open. */
private const val SWIPE_SETTLE_OPEN_FRACTION = 0.3f

/** How much of a drag's starting progress is added to the settle-open threshold. */
private const val SWIPE_SETTLE_SHRINK_FRACTION = 0.39999998f

/** How long [MenuPanel.closeBy] waits after its action before reporting the close. */
private const val AFTER_CLOSE_REFRACTORY = 3000L

/**
 * The menu panel's open level, driven by a drag, a swipe, or a programmatic open or close.
 *
 * A released drag or swipe goes through [settle]: the release velocity, or else how far the panel
 * got, decides whether it springs open or closed, and the spring starts at that velocity.
 */
class MenuPanel(
    private val scope: CoroutineScope,
    private val swipe: PanelSwipe,
    /** Whether moving the finger down opens the panel. */
    val opensDown: Boolean,
    val barHeight: Float,
    /** The release velocity beyond which a fling decides the settle regardless of progress. */
    private val flingVelocity: Float,
    private val onClosed: () -> Unit,
) : NestedScrollConnection, MenuCloser {
    /** The finger Y the current drag is measured from; meaningless while [dragged] is null. */
    private var anchorY = 0f

    var downY = 0f

    /** The progress the current drag started from. */
    private var dragStart = 0f

    /** 1f when moving the finger down opens the panel, -1f when moving it up does. */
    private val opening = if (opensDown) 1f else -1f

    /** True once the panel has started closing; drags and further closes are ignored from then on. */
    var isClosing by mutableStateOf(false)
        private set

    /** The panel's open level while no drag or swipe drives it: 0 closed, 1 open. */
    private val settled = Animatable(0f, 0.001f)

    /** True while the panel's progress is read from [swipe] instead of [settled]. */
    private var followsSwipe by mutableStateOf(false)

    /** Set when a drag starts on a fully open panel; cleared once the panel settles open again. */
    var ridesEdge by mutableStateOf(false)

    /** The in-flight open, settle or close motion; at most one runs at a time. */
    private var motion: Job? = null

    var hiddenTop by mutableFloatStateOf(0f)

    var hiddenBottom by mutableFloatStateOf(0f)

    /** False until the panel has been measured; opening waits for it. */
    var isMeasured by mutableStateOf(false)

    /** The progress while a drag holds the panel; null outside a drag. */
    private var dragged by mutableStateOf<Float?>(null)

    /** True once a close has shrunk the panel down to 0. */
    var hasShrunk = false
        private set

    /** The latest finger Y; [follow] measures the drag from it. */
    var fingerY = 0f

    /** Tracks the finger, so a release can settle on its velocity. */
    val fingerVelocity = VelocityTracker()

    /** The finger travel, in px, that takes the panel from closed to open. */
    var travel = 1f

    /** Closes the panel with nothing to run after, as the scrim and back do. */
    fun remove() = close {}

    /** Suspends until the panel has been measured. */
    private suspend fun awaitMeasured() {
        // snapshotFlow emits the current value first, so this returns at once when already
        // measured.
        snapshotFlow { isMeasured }.first { it }
    }

    /** Shrinks the panel away, then runs [then] and reports the close. */
    override fun close(then: () -> Unit) {
        shrinkAway {
            then()
            onClosed()
        }
    }

    /** Shrinks the panel away, runs [action], and reports the close after [AFTER_CLOSE_REFRACTORY]. */
    override fun closeBy(action: () -> Unit) {
        shrinkAway {
            action()
            // The close is reported 3000 ms after the action, which runs once the panel has
            // shrunk.
            delay(AFTER_CLOSE_REFRACTORY)
            onClosed()
        }
    }

    /** Moves the panel with the finger, starting a drag anchored at [anchorY] if none is in progress. */
    fun follow(anchorY: Float) {
        if (isClosing) return
        if (dragged == null) {
            // Read the level before followsSwipe is cleared, so the drag picks up exactly where
            // the swipe or motion left the panel.
            dragStart = getProgress()
            this.anchorY = anchorY
            motion?.cancel()
            followsSwipe = false
            // A drag that starts on the fully open panel rides its edge until it settles open again.
            if (dragStart >= 0.995f) ridesEdge = true
        }
        // With travel 400, opening 1, dragStart 0.5 and the finger 100 px past the anchor, the
        // level is 0.75; it is clamped to 0..1.
        dragged = ((fingerY - this.anchorY) * opening / travel + dragStart).coerceIn(0f, 1f)
    }

    /** The level to draw at right now: the swipe's while it drives, else the drag's, else the motion's. */
    fun getProgress(): Float {
        if (followsSwipe) return (swipe.distance / travel).coerceIn(0f, 1f)
        dragged?.let { return it }
        return settled.value
    }

    /** Cancels the running motion and launches [block] in its place. */
    fun move(block: suspend () -> Unit) {
        motion?.cancel()
        motion = scope.launch { block() }
    }

    /** During a drag, takes the finger's movement in the opening direction until the panel is fully open. */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val from = dragged ?: return Offset.Zero
        if (source != NestedScrollSource.Drag) return Offset.Zero
        val dragY = available.y
        // Zero movement or movement toward close is left to the content.
        if (dragY * opening <= 0f || from >= 1f) return Offset.Zero
        // The anchor is ignored mid-drag; the level is recomputed from fingerY, and all of dragY
        // is consumed so the content does not scroll.
        follow(anchorY)
        return Offset(0f, dragY)
    }

    /** Takes the closing movement left unconsumed by the content and drags the panel with it. */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (source != NestedScrollSource.Drag) return Offset.Zero
        val dragY = available.y
        if (dragY * opening >= 0f || isClosing) return Offset.Zero
        // The anchor is used only when this starts a drag; it makes the first step equal dragY.
        follow(fingerY - dragY)
        return Offset(0f, dragY)
    }

    /** Lifting the finger off a dragged panel settles it and consumes the fling. */
    override suspend fun onPreFling(available: Velocity): Velocity {
        if (dragged == null) return Velocity.Zero
        release()
        // Returning all of it keeps the content from flinging too.
        return available
    }

    /** Settles a dragged panel on the finger's release velocity. */
    fun release() {
        if (dragged != null && !isClosing) {
            // Multiplying by opening makes a positive velocity always mean toward open.
            val velocity = fingerVelocity.calculateVelocity().y * opening
            // Captured now, since a new drag may change dragStart before the launched settle runs.
            val startedAt = dragStart
            move { settle(velocity, startedAt) }
        }
    }

    /**
     * Hands the current level to [settled] and springs open or closed: a fling faster than
     * [flingVelocity] decides, otherwise whether the level passed a threshold that rises with
     * [startedAt]. The spring starts at the release velocity.
     */
    private suspend fun settle(velocity: Float, startedAt: Float) {
        val lift = getProgress()
        // Fling in either direction past flingVelocity decides outright; otherwise the threshold
        // is 0.3 + 0.39999998 × startedAt, so a drag from closed opens past 0.3 but one from fully
        // open must stay above about 0.7.
        val open = velocity > flingVelocity ||
            (velocity >= -flingVelocity && lift > SWIPE_SETTLE_SHRINK_FRACTION * startedAt + SWIPE_SETTLE_OPEN_FRACTION)
        // Snap to the shown level before clearing followsSwipe and dragged, so getProgress does
        // not jump to a stale settled value.
        settled.snapTo(lift)
        followsSwipe = false
        dragged = null
        if (open) {
            // Dividing by travel turns px per second into progress per second.
            settled.animateTo(targetValue = 1f, animationSpec = OPEN_SPRING, initialVelocity = velocity / travel)
            // If the spring is cancelled, this is skipped and ridesEdge stays set.
            ridesEdge = false
        } else {
            // Set before the spring, so drags and closes during it are ignored.
            isClosing = true
            settled.animateTo(targetValue = 0f, animationSpec = CLOSE_SPRING, initialVelocity = velocity / travel)
            // The close is reported only after the spring reaches 0, not if it is cancelled.
            onClosed()
        }
    }

    /**
     * Springs the panel closed from its current level, then runs [after]. Does nothing if a close is
     * already underway.
     */
    private fun shrinkAway(after: suspend () -> Unit) {
        if (isClosing) return
        // Set before launching, so a second close in the same frame stops at the check above.
        isClosing = true
        val from = getProgress()
        move {
            settled.snapTo(from)
            followsSwipe = false
            dragged = null
            settled.animateTo(targetValue = 0f, animationSpec = CLOSE_SPRING)
            hasShrunk = true
            after()
        }
    }

    /** Lets [swipe] drive the panel once it is measured, then settles it on the swipe's release velocity. */
    fun followSwipe() {
        move {
            awaitMeasured()
            followsSwipe = true
            // Suspends until the swipe stops being followed; it then settles as if started from
            // closed.
            snapshotFlow { swipe.isFollowing }.first { !it }
            settle(swipe.releaseVelocity, startedAt = 0f)
        }
    }

    /** Springs the panel open once it has been measured. */
    fun open() {
        move {
            awaitMeasured()
            settled.animateTo(targetValue = 1f, animationSpec = OPEN_SPRING)
        }
    }
}
