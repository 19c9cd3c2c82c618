package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import mozilla.components.compose.base.SelectableChip
import mozilla.components.compose.base.`ComposableSingletons$SelectableChipKt$$ExternalSyntheticLambda4`
import mozilla.components.compose.base.`ComposableSingletons$SelectableChipKt$$ExternalSyntheticLambda5`

// Kind 0 recomposes DefaultBrowserPage; any other kind draws a row of two sample chips.
class DefaultBrowserPageOrChipsLambda private constructor(val kind: Byte) : Function2<Composer, Int, Unit> {
    /**
     * With no arguments, kind is 1, the chips row.
     */
    constructor() : this(1.toByte())
    /**
     * The Int only selects kind 0; its value is ignored.
     */
    constructor(unused: Int) : this(0.toByte())

    override fun invoke(composer: Composer, i: Int) {
        when (this.kind.toInt()) {
            0 -> DefaultBrowserPage(updateChangedFlags(1), composer)
            else -> if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                val modifier = Modifier.fillMaxWidth(1.0f)
                val vertical = Alignment.Top
                val rowMeasurePolicy2 = rowMeasurePolicy(Arrangement.SpaceEvenly, vertical, composer, 6)
                val currentCompositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val materializeModifier = materializeModifier(composer, modifier)
                // Without an applier, no layout node can be created, so this fails before
                // startReusableNode.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A LayoutNode is created on first composition; on recomposition the existing node
                // is reused.
                if (composer.inserting) {
                    composer.createNode(LayoutNode.Constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(rowMeasurePolicy2, ComposeUiNode.SetMeasurePolicy)
                updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                updater.set(currentCompositeKeyHash2, ComposeUiNode.SetCompositeKeyHash)
                updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                updater.set(materializeModifier, ComposeUiNode.SetModifier)
                val yellowColors = FilterChipDefaults.filterChipColors(
                    Color.DarkGray,
                    Color.Gray,
                    Color.Yellow,
                    Color.Black,
                    Color(0UL),
                    composer,
                    3452
                )
                // Remembered slots are read in call order: Yellow's handler takes the first slot
                // and Cyan's the next, so reordering the chips swaps which slot each reads.
                var onYellowClick = composer.rememberedValue()
                val empty = Composer.Empty
                if (onYellowClick == empty) {
                    onYellowClick = `ComposableSingletons$SelectableChipKt$$ExternalSyntheticLambda4`()
                    composer.updateRememberedValue(onYellowClick)
                }
                // Yellow is shown unselected and Cyan selected, so both chip states appear side by
                // side.
                SelectableChip(
                    "Yellow",
                    false,
                    null,
                    yellowColors,
                    onYellowClick as () -> Unit,
                    composer,
                    24630,
                    4
                )
                val cyanColors = FilterChipDefaults.filterChipColors(
                    Color.DarkGray,
                    Color.Gray,
                    Color.Cyan,
                    Color.Red,
                    Color.Red,
                    composer,
                    2428
                )
                var onCyanClick = composer.rememberedValue()
                if (onCyanClick == empty) {
                    onCyanClick = `ComposableSingletons$SelectableChipKt$$ExternalSyntheticLambda5`()
                    composer.updateRememberedValue(onCyanClick)
                }
                SelectableChip(
                    "Cyan",
                    true,
                    null,
                    cyanColors,
                    onCyanClick as () -> Unit,
                    composer,
                    24630,
                    4
                )
                // This closes the node opened by startReusableNode; the two calls must stay
                // paired.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

}
