/*
 * Shows at most one gesture tip bubble at a time across screens, using the shared state in Tips.
 * TipHost picks the first due tip for its screen from the seen tips in settings, waits until
 * TIP_PAUSE_MILLIS have passed since Tips.closedAt, and only then sets Tips.shown. The element
 * registered for that tip through tipTarget supplies the bounds, text and gesture for the bubble
 * and for the optional finger circle. dismiss records a session close and the close time, so the
 * next due tip waits out the pause. Got it hands the tip to Tips.done.
 */
package org.mozilla.fenix.dejavu.discover

import android.os.SystemClock
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.delay
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.settings.DejavuSettings

/** How long after a tip closes before the next one shows. */
private const val TIP_PAUSE_MILLIS = 1500L

/**
 * Shows the first due tip of [screen] while [enabled] and tips are on: a bubble by its target with
 * the tip's text, closed for good by "Got it" or for this session by "Dismiss". With
 * [showsGesture], a finger drawn in this host (sized by [modifier]) plays the tip's gesture on a
 * target that does not draw it itself.
 */
@Composable
fun TipHost(screen: TipScreen, enabled: Boolean, modifier: Modifier = Modifier, showsGesture: Boolean = false) {
    val context = LocalContext.current
    // Settings are looked up once per context rather than on every recomposition.
    val settings = remember(context) { DejavuSettings.get(context) }
    val tipsOn by settings.tipsEnabled.collectAsState()
    val seen by settings.seenTips.collectAsState()
    // Priority follows the declaration order of Tip: the first entry for which Tips.pickDue holds
    // wins. There is no due tip when the host is disabled or tips are turned off.
    val due = if (enabled && tipsOn) Tip.entries.firstOrNull { Tips.pickDue(screen, seen, it) } else null
    // The effect is keyed on due, so a change of due tip cancels a pending delay and starts over.
    LaunchedEffect(due) {
        // A tip of this screen that is no longer due is taken down. Tips belonging to other
        // screens are left alone.
        if (Tips.shown?.screen == screen && Tips.shown != due) Tips.shown = null
        if (due == null || Tips.shown == due) return@LaunchedEffect
        // Waits for whatever remains of the pause, on the same uptime clock that dismiss writes.
        // For example, closedAt 10_000 and now 10_500 gives a 1_000 ms wait. Once the pause is
        // over, the wait is clamped to 0.
        delay((Tips.closedAt + TIP_PAUSE_MILLIS - SystemClock.uptimeMillis()).coerceAtLeast(0L))
        Tips.shown = due
    }
    // A tip shown by another host is not drawn here, because it must also be this host's due tip.
    val tip = Tips.shown?.takeIf { it == due }
    val target = tip?.let { Tips.targetOf(it) }
    // This host's window position turns the target's window bounds into local drawing coordinates.
    val origin = remember { mutableStateOf(Offset.Zero) }
    // The finger only animates while it is drawn: a running animation keeps asking for frames.
    val drawsGesture = target != null && showsGesture && !target.drawsItself
    // While the gesture is drawn, progress runs from 0 to 1 over 1600 ms and then restarts.
    val progress = if (drawsGesture) gestureProgress() else 0f
    val finger = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
    Box(
        modifier
            .onGloballyPositioned { origin.value = it.positionInWindow() }
            .drawBehind {
                if (target == null || !drawsGesture) return@drawBehind
                // The offset is in pixels. A swipe moves on both axes, a drag only vertically, and
                // any other gesture stays in place.
                val (dx, dy) = when (val g = target.gesture) {
                    is TipGesture.Swipe -> g.dx.toPx() to g.dy.toPx()
                    is TipGesture.Drag -> 0f to g.dy.toPx()
                    else -> 0f to 0f
                }
                // A gesture that does not move is drawn as a press: the radius shrinks from 100%
                // to 80% as progress goes 0 to 1. At 0.5 the radius is 0.9 × 20dp.
                val pressed = if (dx == 0f && dy == 0f) 1f - 0.2f * progress else 1f
                // The target centre in the window minus the host origin gives local coordinates.
                // The circle then travels that fraction of the gesture offset.
                drawCircle(
                    color = finger,
                    radius = 20.dp.toPx() * pressed,
                    center = target.bounds.center - origin.value + Offset(dx * progress, dy * progress),
                )
            },
    )
    // The Box above is composed before this return, so the finger still draws; only the bubble
    // needs a shown tip with a target.
    if (tip == null || target == null) return
    val density = LocalDensity.current
    // This one placement object is handed to the position provider, and its arrowX and below are
    // read by the bubble shape. It is remembered so both see the same instance across
    // recompositions.
    val placement = remember { BubblePlacement() }
    val position = BubblePosition(
        place = target.bounds.roundToIntRect(),
        margin = with(density) { 16.dp.roundToPx() },
        top = WindowInsets.statusBars.getTop(density),
        gap = with(density) { 8.dp.roundToPx() },
        placement = placement,
    )
    // A tap outside the popup only closes the tip for this session.
    Popup(popupPositionProvider = position, onDismissRequest = { dismiss(tip) }) {
        val shape = BubbleShape(
            placement.arrowX,
            placement.below,
            with(density) { 8.dp.toPx() },
            with(density) { 18.dp.toPx() },
        )
        val scheme = MaterialTheme.colorScheme
        Column(
            Modifier
                .widthIn(max = 300.dp)
                .background(scheme.inverseSurface, shape)
                .padding(start = 16.dp, top = 20.dp, end = 6.dp, bottom = 10.dp),
        ) {
            Text(
                text = stringResource(target.text),
                modifier = Modifier.padding(end = 10.dp),
                color = scheme.inverseOnSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(Modifier.align(Alignment.End)) {
                TextButton(
                    onClick = { dismiss(tip) },
                    colors = ButtonDefaults.textButtonColors(contentColor = scheme.inverseOnSurface.copy(alpha = 0.72f)),
                ) { Text(stringResource(R.string.tip_bubble_dismiss)) }
                TextButton(
                    onClick = { Tips.done(tip) },
                    colors = ButtonDefaults.textButtonColors(contentColor = scheme.inversePrimary),
                ) { Text(stringResource(R.string.tip_bubble_got_it)) }
            }
        }
    }
}

/**
 * This is composed only while a gesture is drawn, so no infinite transition runs otherwise.
 */
@Composable
private fun gestureProgress(): Float = rememberInfiniteTransition(label = "tipGesture").animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(tween(1600, easing = LinearEasing), RepeatMode.Restart),
    label = "tipGestureProgress",
).value

/** Closes [tip] for this session without marking it seen. */
private fun dismiss(tip: Tip) {
    // The tip is added to the closed tips at most once. Clearing shown lets the next due tip be
    // picked, and closedAt starts its pause.
    if (tip !in Tips.closed) Tips.closed += tip
    Tips.shown = null
    Tips.closedAt = SystemClock.uptimeMillis()
}
