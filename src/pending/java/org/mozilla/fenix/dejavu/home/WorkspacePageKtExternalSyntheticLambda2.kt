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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset

/** The section divider item with its clear button. */
internal class WorkspacePageKtExternalSyntheticLambda2(private val plan: RowPlan, private val motions: RowMotions, private val pour: DataPour?, private val rows: ArrayList<Any>, private val forceVisible: Boolean, private val selection: Selection?, private val callbacks: WorkspacePageCallbacks, private val placementSpec: FiniteAnimationSpec<IntOffset>, private val lines: DropLines?, private val lineColor: Color, private val activeLineColor: Color) : @JvmSuppressWildcards Function3<@JvmSuppressWildcards LazyItemScope, @JvmSuppressWildcards Composer, @JvmSuppressWildcards Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: LazyItemScope, composer: Composer, flags: Int) {
        var dirty = flags
        // When the caller left the receiver's bits unset, they are filled in here: 4 if the
        // LazyItemScope changed since the last pass, 2 if not.
        if (flags and 6 == 0) { dirty = dirty or
            (if (composer.changed(receiver)) 4 else 2)
        }
        // Skips the body when the masked bits equal 18, a value that includes the receiver marked
        // unchanged; skipToGroupEnd then keeps the prior item.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // a clear is planned, running, or still pouring its rows out
            val clearing = plan.clear || motions.running.any { it is Clearing } || (pour != null && pour.from.isNotEmpty())
            // A non-null selection always hides the divider; otherwise any rows, forceVisible or
            // an ongoing clear shows it. For example, no rows, forceVisible false, plan.clear true
            // and no selection gives visible.
            val visible = (rows.isNotEmpty() || forceVisible || clearing) && selection == null
            // The clear handler is rebuilt if motions, the rows list instance or callbacks change;
            // all three checks run because of or.
            val changedClear = composer.changed(motions) or composer.changedInstance(rows) or composer.changed(callbacks)
            var rememberedValue = composer.rememberedValue()
            if (changedClear || rememberedValue === Composer.Empty) {
                rememberedValue = WorkspacePageKtExternalSyntheticLambda8(motions, rows, callbacks, 0)
                composer.updateRememberedValue(rememberedValue)
            }
            val onClear = rememberedValue as Function0<Unit>
            val changedVanish = composer.changed(motions) or composer.changed(callbacks)
            var rememberedValue2 = composer.rememberedValue()
            if (changedVanish || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = WorkspacePageKtExternalSyntheticLambda9(motions, callbacks)
                composer.updateRememberedValue(rememberedValue2)
            }
            val onClearVanish = rememberedValue2 as Function0<Unit>
            val gapSpec = GapSpec
            val button: Modifier = MotionButtonElement(motions, MotionButton.CLEAR)
            // the clear button tracks and draws the data pour when one is running
            val base = if (pour != null) {
                button.onGloballyPositioned(DataPourKtExternalSyntheticLambda0(pour)).graphicsLayer(DataPourKtExternalSyntheticLambda1(pour, 0))
            } else {
                button
            }
            // Passing null for both fade specs leaves only placement animation, driven by
            // placementSpec.
            val animated = with(receiver) { Modifier.animateItem(null, placementSpec, null) }
            // Looks up the line keyed "divider"; with no DropLines, dropLine receives null.
            val dropLine = if (lines != null) lines.of("divider") else null
            SectionDivider(visible, onClear, onClearVanish, base, animated.dropLine(dropLine, lineColor, activeLineColor), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
