/*
 * Draws one of two composables from a single class that keeps its arguments in untyped slots. Each
 * public constructor fixes kind and stores its arguments in a set slot order. invoke reads kind
 * and casts the slots back, so the slot order in each constructor must match its branch. Kind 0
 * hands the stored tab item, modifier, colors and callbacks to TabItem. Kind 1 draws a tip bubble
 * that grows in from its arrow side, with a message and two buttons wired to the stored callbacks.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.discover.BubblePlacement
import org.mozilla.fenix.dejavu.discover.BubbleShape
import kotlin.math.min

/**
 * [kind] 0 runs [TabItem] again for a recomposition; kind 1 draws the content of a tip bubble.
 */
internal class TabStripComposeContent private constructor(
    private val kind: Byte,
    private val subject: Any,
    private val layout: Any,
    private val content: Any,
    private val firstAction: Function<*>,
    private val secondAction: Function<*>,
) {

    /**
     * Kind 0 puts item, modifier, colors, item action and select action into subject, layout,
     * content, firstAction and secondAction, the same order the kind 0 branch casts them back in.
     */
    constructor(
        item: TabStripItem,
        modifier: Modifier,
        colors: TabStripColors.TabColors,
        onItemAction: TabStripLambda20,
        onSelectTab: TabStripSelectAction,
    ) : this(0, item, modifier, colors, onItemAction, onSelectTab)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Only the two public constructors reach the private one, so kind is 0 or 1, and any
        // nonzero kind takes the bubble branch.
        when (kind.toInt()) {
            0 -> {
                TabItem(
                    subject as TabStripItem,
                    layout as Modifier,
                    content as TabStripColors.TabColors,
                    firstAction as TabStripLambda20,
                    secondAction as TabStripSelectAction,
                )
            }
            else -> {
                // These casts mirror the argument order of the kind 1 constructor; a slot holding
                // another type throws ClassCastException here.
                val placement = subject as BubblePlacement
                val density = layout as Density
                val message = content as String
                val onDismiss = firstAction as () -> Unit
                val onGotIt = secondAction as () -> Unit
                // remember keeps one Animatable across recompositions, and LaunchedEffect keyed on
                // Unit starts animateTo only on first composition, so a recomposition neither
                // resets the value to 0 nor restarts the grow-in; 0.01 is passed as the visibility
                // threshold.
                val animatable = remember { Animatable(0f, 0.01f) }
                LaunchedEffect(Unit) { animatable.animateTo(1f) }
                val scheme = MaterialTheme.colorScheme
                val below = placement.below
                val arrowX = placement.arrowX
                // The shape is rebuilt only when the side or the arrow position changes; its two
                // sizes are 8 dp and 18 dp in pixels, for example 16 and 36 px at density 2.
                val bubbleShape = remember(below, arrowX) {
                    BubbleShape(arrowX, below, with(density) { 8.dp.toPx() }, with(density) { 18.dp.toPx() })
                }
                val inverseOnSurface = scheme.inverseOnSurface
                // Scale follows the animation from 0 to 1. It pivots at the top edge when the
                // bubble is below its anchor and at the bottom otherwise. Alpha reaches 1 early:
                // at 0.175 it is 0.5, and from 0.35 on it stays 1. The graphics layer comes before
                // the shadow, so the shadow scales and fades with the bubble. The two paddings add
                // up to 20 dp top, 10 dp bottom, 16 dp start and 6 dp end.
                Column(
                    modifier = Modifier.widthIn(max = 300.dp)
                        .graphicsLayer {
                            scaleX = animatable.value
                            scaleY = animatable.value
                            // Only the vertical pivot is set; copy keeps the horizontal pivot of
                            // the current transformOrigin.
                            transformOrigin = transformOrigin.copy(pivotFractionY = if (below) 0f else 1f)
                            alpha = min(1f, animatable.value / 0.35f)
                        }
                        .shadow(8.dp, bubbleShape)
                        .background(scheme.inverseSurface, bubbleShape)
                        .border(1.dp, inverseOnSurface.copy(alpha = 0.16f), bubbleShape)
                        .padding(vertical = 8.dp)
                        .padding(start = 16.dp, top = 12.dp, end = 6.dp, bottom = 2.dp),
                ) {
                    // The 10 dp end padding plus the column's 6 dp gives the text 16 dp on the
                    // right, matching its 16 dp start, while the buttons below use only the 6 dp.
                    Text(
                        text = message,
                        modifier = Modifier.padding(end = 10.dp).semantics {},
                        color = inverseOnSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Aligns the buttons to the column's end edge, so they sit at the right
                    // whether the message is short or long.
                    Row(modifier = Modifier.align(Alignment.End)) {
                        TextButton(
                            onClick = onDismiss,
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = inverseOnSurface.copy(alpha = 0.72f),
                            ),
                        ) {
                            Text(stringResource(R.string.tip_bubble_dismiss))
                        }
                        TextButton(
                            onClick = onGotIt,
                            colors = ButtonDefaults.textButtonColors(contentColor = scheme.inversePrimary),
                        ) {
                            Text(stringResource(R.string.tip_bubble_got_it))
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 1 puts placement, density, message, dismiss and got-it callbacks into the same five
     * slots, in the order the bubble branch casts them.
     */
    constructor(
        placement: BubblePlacement,
        density: Density,
        message: String,
        onDismiss: () -> Unit,
        onGotIt: () -> Unit,
    ) : this(1, placement, density, message, onDismiss, onGotIt)
}
