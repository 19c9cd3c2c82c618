/*
 * Draws the pour on a Spacer overlay. Positioning writes the overlay's window origin into the
 * DataPour, and each draw reads from, to and progress to place icons along curved paths. Reading
 * progress inside drawBehind lets its changes redraw the layer, and nothing is drawn until play
 * has set to.
 */
@file:JvmName("DataPourKt")

package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.FastOutSlowInEasing
import org.mozilla.fenix.R

/**
 * The pour overlay: for every poured button, five staggered icons fly from the
 * button's center to the center of [DataPour.to], shrinking and fading as they go.
 */
@Composable
internal fun DataPourOverlay(pour: DataPour, modifier: Modifier) {
    val history = painterResource(R.drawable.dejavu_ic_history_24)
    val downloads = painterResource(R.drawable.dejavu_ic_downloads_24)
    val ink = MaterialTheme.colorScheme.onSurface
    val tint = BlendModeColorFilter(ink, BlendMode.SrcIn)
    Spacer(
        modifier = modifier
            .onGloballyPositioned { pour.origin = it.localToWindow(Offset.Zero) }
            .drawBehind {
                val from = pour.from
                val p = pour.progress.value
                val end = pour.to ?: return@drawBehind
                // Subtracting the overlay origin turns window coordinates into overlay-local ones;
                // before the first positioning callback the origin is still zero.
                val endC = end.center - pour.origin
                val size = 20.dp.toPx()
                from.forEach { (kind, card) ->
                    val src = card.center - pour.origin
                    // Quadratic curve from the card to the target, bending through (src.x, end.y).
                    val mid = Offset(src.x, endC.y)
                    // Icon i starts at progress i*0.09 and its flight spans 0.6 of progress, so
                    // icon 4 flies from 0.36 to 0.96; at progress 0.5, icon 0 is at t 0.83.
                    repeat(5) { i ->
                        val t = ((p - i * 0.09f) / 0.6f).coerceIn(0f, 1f)
                        // Icons that have not launched yet or have already landed are not drawn.
                        if (t <= 0f || t >= 1f) return@repeat
                        val e = FastOutSlowInEasing.transform(t)
                        // The nested lerps evaluate the quadratic Bezier at the eased value e.
                        val pos = lerp(lerp(src, mid, e), lerp(mid, endC, e), e)
                        // Shrinks to 35% on arrival, from 20dp at e 0 to 7dp at e 1.
                        val s = size * (1f - 0.65f * e)
                        // Fades in over the first 15% of t and is scaled by genieAlpha.
                        val alpha = ((t / 0.15f).coerceAtMost(1f)) * genieAlpha(t)
                        translate(pos.x - s / 2f, pos.y - s / 2f) {
                            with(
                                if (kind == PageGenie.Button.DOWNLOADS) downloads else history,
                            ) { draw(Size(s, s), alpha, tint) }
                        }
                    }
                }
            },
    )
}
