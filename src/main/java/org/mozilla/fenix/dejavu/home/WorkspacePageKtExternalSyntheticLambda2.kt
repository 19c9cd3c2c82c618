/*
 * Emits the section divider as a lazy list item. It works out whether a clear is in progress and
 * whether the divider shows, caches the clear and vanish handlers in remembered slots, and builds
 * two modifier chains. The button chain ties the divider to the shared RowMotions through
 * MotionButton.CLEAR and, while a DataPour runs, to the pour's position and drawing. The item
 * chain adds placement animation and an optional drop line.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.TipGesture
import org.mozilla.fenix.dejavu.discover.tipTarget
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset

/** The section divider item with its clear button. */
internal class WorkspacePageKtExternalSyntheticLambda2(private val plan: RowPlan, private val motions: RowMotions, private val pour: DataPour?, private val rows: ArrayList<PinnedItem>, private val forceVisible: Boolean, private val selection: Selection?, private val callbacks: WorkspacePageCallbacks, private val placementSpec: FiniteAnimationSpec<IntOffset>, private val lines: DropLines?, private val lineColor: Color, private val activeLineColor: Color) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(receiver: LazyItemScope) {
            // a clear is planned, running, or still pouring its rows out
            val clearing = plan.clear || motions.running.any { it is Clearing } || (pour != null && pour.from.isNotEmpty())
            // A non-null selection always hides the divider; otherwise any rows, forceVisible or
            // an ongoing clear shows it. For example, no rows, forceVisible false, plan.clear true
            // and no selection gives visible.
            val visible = (rows.isNotEmpty() || forceVisible || clearing) && selection == null
            // The clear handler is rebuilt if motions, the rows list instance or callbacks change.
            val onClear = remember(motions, rows, callbacks) { ClearDataAction(callbacks, rows, motions) }
            val onClearVanish = remember(motions, callbacks) { ClearTipAndData(motions, callbacks) }
            val button: Modifier = Modifier.motionButton(motions, MotionButton.CLEAR)
            // the clear button tracks and draws the data pour when one is running
            val base = if (pour != null) {
                button.onGloballyPositioned(DataPourTargetListener(pour)).graphicsLayer(DataPourCallback(0, pour))
            } else {
                button
            }
            // Passing null for both fade specs leaves only placement animation, driven by
            // placementSpec.
            val animated = with(receiver) { Modifier.animateItem(null, placementSpec, null) }
            // Looks up the line keyed "divider"; with no DropLines, dropLine receives null.
            val dropLine = if (lines != null) lines.of("divider") else null
            SectionDivider(visible, onClear, onClearVanish, base.tipTarget(Tip.CLEAR, TipGesture.Tap, visible), animated.dropLine(dropLine, lineColor, activeLineColor))
    }
}
