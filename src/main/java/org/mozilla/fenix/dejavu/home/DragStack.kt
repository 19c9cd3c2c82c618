/*
 * Draws a stack of dragged cards over the whole screen and makes the trailing cards chase a shared
 * anchor point. DragStack runs a per-frame loop that moves each card's follow point toward
 * state.anchor. It then draws every card through LiftedCardView at the rect that DragStackState
 * gives it, deepest first, and puts a count badge on the rank-0 card when more than one card is
 * held. LiftedCardView turns each card's lift and fade values into its corner shape, scale,
 * colours, border and content opacity. The cards, anchor, rects and count all come from the shared
 * DragStackState.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.exp
import kotlin.math.roundToInt
import org.mozilla.fenix.R

// Follow rate per stack depth (index = depth - 1) used to smooth trailing cards.
val FollowRates = floatArrayOf(22f, 16f)

/**
 * Damping ratio below 1, so a value animated with this spring overshoots its target before it
 * settles; the animation counts as done within 0.002 of the target.
 */
val LiftSpring = SpringSpec<Float>(
    dampingRatio = 0.62f,
    stiffness = 380f,
    visibilityThreshold = 0.002f,
)

/**
 * Damping is closer to 1 than LiftSpring's, so this spring overshoots less and settles sooner.
 */
val SettleSpring = SpringSpec<Float>(
    dampingRatio = 0.82f,
    stiffness = 420f,
    visibilityThreshold = 0.002f,
)

/**
 * Shows count in a small primary-coloured circle pinned to the top-right corner of rect; it grows
 * in with the top card's lift and fades with the card's fade.
 */
@Composable
fun CountBadge(count: Int, top: LiftedCard, rect: Rect) {
    // t stays 0 until lift reaches 0.35 and is 1 from 0.7 on, so the badge appears only part-way
    // through the lift; lift 0.525 gives t = 0.5 and a scale of 0.8.
    val t = ((top.lift.value - 0.35f) / 0.35f).coerceIn(0f, 1f)
    val density = LocalDensity.current
    // The outward nudge is 30% of the badge's 22 dp minimum size; at density 2 that is 44 px * 0.3
    // = 13.2 px.
    val tr = with(density) { 22.dp.toPx() } * 0.3f
    Box(
        modifier = Modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Position comes straight from rect rather than from the parent's alignment, so
                // the badge follows the card's current rect on every layout pass.
                layout(placeable.width, placeable.height) {
                    // Pin the badge to the card's top-right corner, nudged outward.
                    placeable.place(
                        x = (rect.right - placeable.width + tr).roundToInt(),
                        y = (rect.top - tr).roundToInt(),
                    )
                }
            }
            .graphicsLayer {
                alpha = top.fade.value * t
                scaleX = lerp(0.6f, 1f, t)
                scaleY = scaleX
            }
            .heightIn(min = 22.dp)
            .widthIn(min = 22.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = count.toString(),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Hosts the stack; armed gives only the depth-0 card its error-coloured border and icon.
 */
@Composable
fun DragStack(
    state: DragStackState,
    armed: Boolean,
) {
    // Keyed on state, so the frame loop restarts only for a new state object, and it runs on every
    // frame while this is composed.
    LaunchedEffect(state) {
        var last = 0L
        while (true) {
            withFrameNanos { now ->
                val dt = if (last == 0L) 0f else (now - last) / 1_000_000_000f
                for (card in state.cards) {
                    // The depth-0 card, and any card with no follow point yet, jumps straight to
                    // the anchor.
                    if (card.depth == 0 || !card.follow.isSpecified) {
                        card.follow = state.anchor
                        continue
                    }
                    val from = card.follow
                    val anchor = state.anchor
                    var vx = from.x
                    var vy = from.y
                    // The inner loop runs exactly once and uses FollowRates[depth - 1]: 22 for
                    // depth 1 and 16 for depth 2.
                    var d = card.depth - 1
                    while (d < card.depth) {
                        // Exponential smoothing that does not depend on frame rate. At 60 fps (dt
                        // ≈ 0.0167 s), rate 22 gives k ≈ 0.31 and rate 16 gives k ≈ 0.23, which is
                        // the share of the remaining gap covered in this frame, so deeper cards
                        // lag further behind.
                        val k = 1f - exp(-FollowRates[d] * dt)
                        vx += (anchor.x - vx) * k
                        vy += (anchor.y - vy) * k
                        d++
                    }
                    card.follow = Offset(vx, vy)
                }
                last = now
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = AbsoluteAlignment.TopLeft,
    ) {
        val cards = state.cards
        // Deepest cards first so the top card is drawn last.
        for (card in cards.sortedByDescending { it.depth }) {
            // Keying by the card's key keeps each card's composition state with that card when
            // sorting changes the order.
            key(card.card.key) {
                LiftedCardView(
                    card = card,
                    rect = state.rectOf(card),
                    armed = armed && card.depth == 0,
                )
            }
        }

        // The badge goes on the rank-0 card and is composed after all cards, so it draws on top of
        // them.
        val top = cards.firstOrNull { it.card.rank == 0 }
        if (top != null && state.count > 1) {
            CountBadge(state.count, top, state.rectOf(top))
        }
    }
}

/**
 * Draws one card as a row holding a colour stripe, an icon and a title, placed absolutely at rect.
 */
@Composable
fun LiftedCardView(
    card: LiftedCard,
    rect: Rect,
    armed: Boolean,
) {
    val rawLift = card.lift.value
    // Shape, scale, shadow and colour mixing use the clamped lift; the fades use rawLift and clamp
    // only after dividing.
    val lift = rawLift.coerceIn(0f, 1f)
    val density = LocalDensity.current

    val shape = RoundedCornerShape(lerp(16f, 24f, lift).dp)
    // Depth 1 gives 0.96 and depth 2 gives 0.92, applied in proportion to lift.
    val stackScale = 1f - card.depth * 0.04f
    val cs = MaterialTheme.colorScheme
    // Each depth level mixes in another 10% of onSurface, so deeper cards are tinted more.
    val base = lerp(
        cs.surfaceContainerHighest, cs.onSurface, card.depth * 0.1f,
    )
    val border = if (card.depth == 0) 0.14f else 0.28f
    val elevation = if (card.depth == 0) 6f else 2f

    // Content is fully shown once rawLift reaches 0.3. Cards below the top also fade their content
    // as lift nears 1; for example, a depth-1 card at lift 0.5 shows its content at alpha 0.5.
    val contentAlpha = (rawLift / 0.3f).coerceIn(0f, 1f) *
        (if (card.depth == 0) 1f else 1f - lift)

    // The background becomes opaque at rawLift 0.35. The last graphicsLayer applies contentAlpha
    // only to the row's children and not to the background or border.
    Row(
        modifier = Modifier
            .absoluteOffset { IntOffset(rect.left.roundToInt(), rect.top.roundToInt()) }
            .size(
                with(density) { (rect.right - rect.left).toDp() },
                with(density) { (rect.bottom - rect.top).toDp() },
            )
            .graphicsLayer {
                alpha = card.fade.value
                // Fading in grows the card from 85% size, while lifting shrinks deeper cards
                // toward stackScale.
                scaleX = lerp(0.85f, 1f, card.fade.value) * lerp(1f, stackScale, lift)
                scaleY = scaleX
                shadowElevation = elevation.dp.toPx() * lift
                this.shape = shape
                // Clipping to shape keeps the content inside the rounded corners, and the shadow
                // follows the same shape.
                clip = true
            }
            .background(base.copy(alpha = (rawLift / 0.35f).coerceIn(0f, 1f)))
            .border(
                width = if (armed) 1.5.dp else 1.dp,
                color = if (armed) {
                    cs.error
                } else {
                    // Border alpha is 0.14 * lift for the top card and 0.28 * lift for deeper
                    // cards.
                    cs.onSurface.copy(alpha = border * lift)
                },
                shape = shape,
            )
            .graphicsLayer { alpha = contentAlpha },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The stripe takes 2 dp of padding plus 4 dp of width, 6 dp in total.
        Box(
            modifier = Modifier
                .padding(start = 2.dp)
                .width(4.dp)
                .height(26.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(card.card.stripe ?: Color.Transparent),
        )
        // Taking off the stripe's 6 dp puts the icon box iconStart from the row's edge at lift 0
        // and 8 dp from it at full lift; iconStart 20 at lift 0.5 gives 14 dp, which is an 8 dp
        // spacer.
        Spacer(Modifier.width(lerp(card.card.iconStart.value, 8f, lift).dp - 2.dp - 4.dp))
        Box(
            modifier = Modifier.size(36.dp),
            contentAlignment = Alignment.Center,
        ) {
            val url = card.card.url
            // The armed icon wins over the site icon, and the folder icon is used only when there
            // is no url.
            when {
                armed -> Icon(
                    painter = painterResource(R.drawable.dejavu_ic_no_container_24),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = cs.error,
                )
                url != null -> SiteIcon(url, 20.dp)
                else -> Icon(
                    painter = painterResource(
                        mozilla.components.ui.icons.R.drawable.mozac_ic_folder_24,
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        // The title colour moves from onSurfaceVariant (or onSurface when brightTitle is set) to
        // onSurface as lift rises. Weight 1 gives the title the rest of the row, cut to one
        // ellipsized line.
        Text(
            text = card.card.title,
            color = lerp(
                if (card.card.brightTitle) cs.onSurface else cs.onSurfaceVariant,
                cs.onSurface,
                lift,
            ),
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
        )
    }
}
