/*
 * Draws a downloads toolbar button on a Canvas: a progress ring around a tray-and-arrow icon, plus
 * a badge with the running download count. DownloadsButton reads a State<DownloadsStatus>, and a
 * snapshotFlow over it starts one-shot Animatables when downloads leave the running set: a pulse,
 * a red shake, or a finish sequence ending in a check mark. The draw lambda reads those
 * Animatables, the progress animation and two looping transitions each frame. It turns them into
 * ring, arrow and check geometry through drawRing, inIconUnits and phase.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.PathMeasure
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.launch
import org.mozilla.fenix.R
import mozilla.components.browser.state.state.content.DownloadState
import kotlin.math.PI
import kotlin.math.sin
import java.text.NumberFormat

// Download states that still count as in progress.
val RunningStatuses: Set<DownloadState.Status> = setOf(
    DownloadState.Status.INITIATED,
    DownloadState.Status.DOWNLOADING,
    DownloadState.Status.PAUSED
)

val ButtonSize = 40.dp
val IconSize = 24.dp
/**
 * Width of the ring stroke; drawRing insets the arc by RingInset plus half this width, so the
 * whole stroke stays inside the canvas.
 */
val RingStroke = 2.5.dp
val RingInset = 1.dp

/**
 * Peak horizontal displacement of the failure shake; it decays linearly to zero as the failure
 * animation ends.
 */
val Shake = 3.dp

val BadgeSize = 16.dp
/**
 * Applied as offset(x, -y), so the badge moves right and up past the button's top-end corner.
 */
val BadgeOffset = 4.dp

@Composable
fun CountBadge(
    count: Int,
    modifier: Modifier
) {
    // Keeps the last visible count so the badge does not change while it animates out.
    val shown = remember { mutableIntStateOf(count) }
    // Only counts above one are stored, so when the count drops from 2 to 1 the badge fades out
    // still showing 2.
    if (count > 1) shown.intValue = count

    // A single running download shows no badge; only two or more do.
    AnimatedVisibility(
        visible = count > 1,
        modifier = modifier.offset(BadgeOffset, -BadgeOffset),
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut()
    ) {
        // The minimum size gives a circle for one digit, and the padding lets wider counts stretch
        // the clipped shape into a pill.
        Box(
            modifier = Modifier
                .sizeIn(minWidth = BadgeSize, minHeight = BadgeSize)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = shown.intValue.toString(),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

@Composable
fun DownloadsButton(
    status: State<DownloadsStatus>,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Read during composition, so each new status recomposes and recomputes colors, paused state
    // and the loops.
    val current = status.value

    // finish and failure run from 0 to 1 and snap back to 0, so a value above zero means the
    // sequence is playing; pulse runs from 1 down to 0.
    val finish = remember { Animatable(0f) }
    val failure = remember { Animatable(0f) }
    val pulse = remember { Animatable(0f) }

    // Plays a one-shot animation whenever downloads leave the running set.
    LaunchedEffect(status) {
        // Seeded with the current value, so the first emission finds no ended ids and plays
        // nothing.
        var before = status.value
        snapshotFlow { status.value }.collect { now ->
            val ended = before.runningIds - now.runningIds
            before = now
            // Ended holds ids that were running before this emission but are not now; if none
            // ended, nothing plays.
            if (ended.isEmpty()) return@collect
            // While other downloads still run, only a completion triggers the short pulse; a
            // failure triggers nothing.
            if (now.isRunning) {
                if (ended.any { it in now.completedIds }) {
                    // Launched separately so a long animation never blocks the collector from
                    // seeing later status changes.
                    launch {
                        pulse.snapTo(1f)
                        pulse.animateTo(0f, tween(450))
                    }
                }
            } else if (ended.any { it in now.failedIds }) {
                launch {
                    // Snapping to 0 first restarts the sequence from the beginning if it is
                    // already playing.
                    failure.snapTo(0f)
                    failure.animateTo(1f, tween(900, easing = LinearEasing))
                    failure.snapTo(0f)
                }
            } else if (ended.any { it in now.completedIds }) {
                launch {
                    finish.snapTo(0f)
                    finish.animateTo(1f, tween(2000, easing = LinearEasing))
                    finish.snapTo(0f)
                }
            }
        }
    }

    // Kept across null progress: an indeterminate status leaves the last determinate value in
    // place.
    val shownProgress = remember { Animatable(current.progress ?: 0f) }
    LaunchedEffect(current.progress) {
        val target = current.progress ?: return@LaunchedEffect
        // A drop, such as a new download lowering the overall fraction, jumps at once; a rise
        // eases in over 750 ms. A new key cancels the old animateTo, and the next one starts from
        // the current value.
        if (target < shownProgress.value) {
            shownProgress.snapTo(target)
        } else {
            shownProgress.animateTo(target, tween(750, easing = LinearEasing))
        }
    }

    val ringAlpha = animateFloatAsState(
        targetValue = if (current.isRunning) 1f else 0f,
        animationSpec = tween(300),
        label = "DownloadsRing"
    )

    val idle = remember { mutableFloatStateOf(0f) }
    // Paused only if every running id is paused; with running {1,2} and paused {1}, the loops keep
    // playing.
    val paused = current.isRunning && current.pausedIds.containsAll(current.runningIds)

    val spin: State<Float>
    val arrowPhase: State<Float>
    // The infinite transition exists only in this branch, so leaving it stops both loops and
    // re-entering restarts them from 0.
    if (current.isRunning && !paused) {
        val transition = rememberInfiniteTransition(label = "Downloading")
        arrowPhase = transition.animateFloat(
            0f, 1f,
            infiniteRepeatable(tween(1400, easing = LinearEasing)),
            "DownloadsArrow"
        )
        spin = transition.animateFloat(
            0f, 1f,
            infiniteRepeatable(tween(1100, easing = LinearEasing)),
            "DownloadsSpin"
        )
    } else {
        // The constant 0 keeps the indeterminate arc still and leaves the arrow at rest, since
        // phase 0 falls in the no-drop window.
        spin = idle
        arrowPhase = spin
    }

    val colors = MaterialTheme.colorScheme
    val iconColor = colors.onSurface
    val ringColor = if (paused) colors.onSurfaceVariant else colors.primary
    val trackColor = colors.onSurface.copy(alpha = 0.12f)
    val errorColor = colors.error

    // Both paths are parsed once, in the 24-unit icon space that inIconUnits maps to pixels.
    val tray = remember {
        PathParser()
            .parsePathString("M20 12.1802C20 16.6002 17 20.1802 12 20.1802C7 20.1802 4 16.6002 4 12.1802")
            .toPath()
    }
    val arrow = remember {
        PathParser()
            .parsePathString("M11.8809 4V14.17M9.32031 11.6797L11.8803 14.2397L14.4403 11.6797")
            .toPath()
    }
    // Built in the same 24-unit space; it is later trimmed by length so it appears to be drawn
    // stroke by stroke.
    val check = remember {
        Path().apply {
            moveTo(7.6f, 10.4f)
            lineTo(10.8f, 13.6f)
            lineTo(16.6f, 7.2f)
        }
    }

    // Present only while running with a determinate fraction; for example, 0.42 formats as "42%"
    // in the default locale's percent style.
    val stateText = current.progress
        ?.takeIf { current.isRunning }
        ?.let { NumberFormat.getPercentInstance().format(it) }
    val label = stringResource(R.string.dejavu_downloads)

    Box(modifier = modifier) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.semantics {
                contentDescription = label
                if (stateText != null) stateDescription = stateText
            }
        ) {
            // Animatable values are read inside the draw lambda, so their frames redraw the canvas
            // without recomposing.
            Canvas(Modifier.size(ButtonSize)) {
                val finishT = finish.value
                val failT = failure.value
                val finishing = finishT > 0f
                val failing = failT > 0f

                // Failure is checked before finish. For example, finishT 0.61 gives phase
                // (0.61-0.5)/0.22 = 0.5, so the ring is at half opacity. Otherwise ringAlpha fades
                // the ring in or out over 300 ms.
                val ringVisibility = when {
                    failing -> 1f - phase(failT, 0.3f, 1f)
                    finishing -> 1f - phase(finishT, 0.5f, 0.72f)
                    else -> ringAlpha.value
                }
                // null means indeterminate: the ring spins instead of filling.
                val ringProgress: Float? = when {
                    // Failure shows a full ring, drawn in the error color.
                    failing -> 1f
                    // The finish fills the rest of the ring in the first 15%: from 0.6 at finishT
                    // 0.075, phase 0.5 gives 0.8.
                    finishing -> lerp(shownProgress.value, 1f, phase(finishT, 0f, 0.15f))
                    current.progress == null -> null
                    else -> shownProgress.value
                }
                // A sine hump from 1 up to 1.12 and back; pulse 0.5 gives sin(π/2), a scale of
                // 1.12. The finish plays the hump between 0.25 and 0.5.
                val ringScale = (
                    if (finishing) {
                        sin(phase(finishT, 0.25f, 0.5f) * PI.toFloat())
                    } else {
                        sin(pulse.value * PI.toFloat())
                    }
                    ) * 0.12f + 1f
                // Three full oscillations over the failure. At failT 1/12 the sine is 1, giving
                // 11/12 of Shake, about 2.75 dp.
                val shakeX = if (failing) {
                    (1f - failT) * (Shake.toPx() * sin(3f * failT * 2f * PI.toFloat()))
                } else {
                    0f
                }

                // The ring scales around the canvas center, which is the default pivot of
                // DrawScope.scale.
                if (ringVisibility > 0f) {
                    scale(ringScale, ringScale) {
                        drawRing(
                            ringProgress,
                            spin.value,
                            if (failing) errorColor else ringColor,
                            trackColor,
                            ringVisibility
                        )
                    }
                }

                // The icon shrinks to 0.8 while the ring shows, to leave room inside it. During
                // the finish it stays at 0.8 until 0.86, then grows back to 1.
                val iconScale = lerp(
                    1f,
                    0.8f,
                    if (finishing) 1f - phase(finishT, 0.86f, 1f) else ringVisibility
                )
                // Vertical offset of the arrow in icon units.
                val arrowDrop = if (finishing) {
                    // During the finish, the arrow falls 16.5 units in the first 30% and stays
                    // clipped out of view. From 0.86 it returns from 15 units above to rest.
                    when {
                        finishT < 0.3f -> 16.5f * FastOutLinearInEasing.transform(phase(finishT, 0f, 0.3f))
                        finishT < 0.86f -> 16.5f
                        else -> (1f - LinearOutSlowInEasing.transform(phase(finishT, 0.86f, 1f))) * -15f
                    }
                } else {
                    val t = arrowPhase.value
                    // Each 1400 ms loop rests for its first 30%, falls out by 0.62, then slides
                    // back in from above.
                    when {
                        t < 0.3f -> 0f
                        t < 0.62f -> FastOutLinearInEasing.transform(phase(t, 0.3f, 0.62f)) * 16.5f
                        else -> (1f - LinearOutSlowInEasing.transform(phase(t, 0.62f, 1f))) * -15f
                    }
                }
                val checkProgress = if (finishing) {
                    // The check draws between 0.26 and 0.46, just as the arrow is falling away.
                    // checkAlpha then fades it out between 0.74 and 0.82.
                    LinearOutSlowInEasing.transform(phase(finishT, 0.26f, 0.46f))
                } else {
                    0f
                }
                val checkAlpha = 1f - phase(finishT, 0.74f, 0.82f)

                // The shake moves the icon and check but not the ring, which was already drawn.
                translate(shakeX, 0f) {
                    // The width is in icon units, because it is applied inside the inIconUnits
                    // scale.
                    val stroke = Stroke(width = 1.5f, cap = StrokeCap.Round, join = StrokeJoin.Round)
                    inIconUnits(iconScale) {
                        drawPath(tray, iconColor, style = stroke)
                        // The vertical clip hides the arrow while arrowDrop holds it outside the
                        // icon's visible band.
                        clipRect(0f, 0.5f, size.width, 19.4f) {
                            translate(0f, arrowDrop) {
                                drawPath(
                                    arrow,
                                    iconColor.copy(alpha = iconColor.alpha * 0.4f),
                                    style = stroke
                                )
                            }
                        }
                    }
                    if (checkProgress > 0f && checkAlpha > 0f) {
                        val checkColor = ringColor.copy(alpha = checkAlpha)
                        val measure = PathMeasure()
                        measure.setPath(check.asAndroidPath(), false)
                        val partial = Path()
                        // Copies the first checkProgress of the polyline's length; at 0.5, half of
                        // the check is drawn.
                        measure.getSegment(0f, measure.length * checkProgress, partial.asAndroidPath(), true)
                        inIconUnits(iconScale) {
                            drawPath(
                                partial,
                                checkColor,
                                style = Stroke(width = 1.6f, cap = StrokeCap.Round, join = StrokeJoin.Round)
                            )
                        }
                    }
                }
            }
        }

        // The count includes paused downloads, because it uses all running ids.
        CountBadge(current.runningIds.size, Modifier.align(Alignment.TopEnd))
    }
}

fun DrawScope.drawRing(
    progress: Float?,
    spin: Float,
    color: Color,
    trackColor: Color,
    alpha: Float
) {
    val strokePx = RingStroke.toPx()
    // With a 40 dp canvas, the inset is 1 + 1.25 = 2.25 dp and the arc box is 35.5 dp, so the
    // stroke ends 1 dp from the edge.
    val inset = RingInset.toPx() + strokePx / 2f
    val topLeft = Offset(inset, inset)
    val arcSize = Size(size.width - inset * 2f, size.height - inset * 2f)
    val stroke = Stroke(width = strokePx, cap = StrokeCap.Round)

    // The track is a full faint circle under either arc style, sharing the fade alpha.
    drawArc(trackColor, 0f, 360f, false, topLeft, arcSize, alpha, stroke)
    if (progress == null) {
        // The start angle circles once per spin cycle from 12 o'clock. The sweep swings between
        // 50° and 200°; spin 0.25 gives sin(π/2), a 200° sweep.
        val sweep = lerp(50f, 200f, (sin(spin * 2f * PI.toFloat()) + 1f) / 2f)
        drawArc(color, 360f * spin - 90f, sweep, false, topLeft, arcSize, alpha, stroke)
        return
    }
    // The determinate arc grows clockwise from the top; at progress 0 only the track is drawn.
    if (progress > 0f) {
        drawArc(color, -90f, progress * 360f, false, topLeft, arcSize, alpha, stroke)
    }
}

/**
 * Runs [block] in the 24x24 coordinate space of the icon paths, centered in
 * the draw area and scaled by [factor].
 */
fun DrawScope.inIconUnits(factor: Float, block: DrawScope.() -> Unit) {
    // Pixels per icon unit: at factor 0.8, 24 units span 19.2 dp and start 10.4 dp from the left
    // of a 40 dp canvas.
    val unit = IconSize.toPx() / 24f * factor
    val extent = 24f * unit
    val left = (size.width - extent) / 2f
    val top = (size.height - extent) / 2f
    withTransform({
        translate(left, top)
        scale(unit, unit, Offset.Zero)
    }, block)
}

/**
 * Maps p linearly from [start, end] to [0, 1], clamped at both ends; for example, phase(0.4, 0.3,
 * 0.62) = 0.3125.
 */
fun phase(p: Float, start: Float, end: Float): Float =
    ((p - start) / (end - start)).coerceIn(0f, 1f)
