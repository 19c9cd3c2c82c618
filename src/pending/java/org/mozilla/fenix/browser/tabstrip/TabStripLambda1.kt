package org.mozilla.fenix.browser.tabstrip

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat

import mozilla.components.compose.base.button.IconButtonKt

import org.mozilla.fenix.R
import org.mozilla.fenix.compose.HorizontalFadingEdgeBoxKt

/**
 * Content of one tab row. A click selects the tab, and semantics expose the selected state plus a
 * close action.
 */
class TabStripLambda1(private val onSelectTab: TabStripLambda19, private val item: TabStripItem, private val title: String, private val onCloseTab: TabStripLambda20, private val padding: Long) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Runs the body unless the changed bits equal 2, which lets the composer skip when the
        // parameters are unchanged.
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            val size = SizeKt.FillWholeMaxSize
            val clickChanged = composer.changed(onSelectTab) or composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            // Rebuilt only when onSelectTab or item changes, so the clickable modifier keeps the
            // same callback across recompositions.
            if (clickChanged || onClick === empty) {
                onClick = TabStripLambda3(onSelectTab, item, 0.toByte())
                composer.updateRememberedValue(onClick)
            }
            val modifier = ClickableKt.`clickable_oSLSa3U$default`(size, false, null, null, null, onClick as Function0<Unit>, 15)
            val changedInstance = composer.changedInstance(item)
            val label = title
            val labelChanged = changedInstance or composer.changed(label)
            val semanticsChanged = labelChanged or composer.changed(onCloseTab)
            var tabSemantics = composer.rememberedValue()
            // The semantics block captures item, label and onCloseTab, so a change to any of them
            // must rebuild it.
            if (semanticsChanged || tabSemantics === empty) {
                tabSemantics = TabStripLambda4(item, label, onCloseTab)
                composer.updateRememberedValue(tabSemantics)
            }
            val modifier2 = SemanticsModifierKt.semantics(modifier, false, tabSemantics as Function1<SemanticsPropertyReceiver, Unit>)
            val vertical = Alignment.Companion.CenterVertically
            // SpaceBetween pushes the close button, or its spacer, to the far end of the row.
            val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, vertical, composer, 54)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Creates the layout node on first composition and reuses it afterwards. The Updater
            // calls must follow this and come before any children are emitted.
            composer.startReusableNode()
            val constructor = LayoutNode.Constructor
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
            val applyOnDeactivatedNodeAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, modifier3, setModifier)
            // The literal weight is 1.0, so this check never throws and the clamp keeps 1.0.
            if (!(1.0f > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            val weight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val isAsleep = item.isAsleep
            val title = item.title
            // Sleeping tabs are drawn at 55% opacity; all others are drawn fully opaque.
            val modifier4 = AlphaKt.alpha(if (isAsleep) 0.55f else 1.0f, weight)
            val measurePolicy2 = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
            val compositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy2, setMeasurePolicy)
            Updater.set_impl(composer, currentCompositionLocalMap2, setResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash2, setCompositeKeyHash)
            Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, modifier5, setModifier)
            val titleChanged = composer.changed(title)
            var isRtl = composer.rememberedValue()
            // Direction is worked out from the title's first strong character and remembered per
            // title. A title starting with Hebrew letters gives true, while an all-digit title
            // falls back to false.
            if (titleChanged || isRtl === empty) {
                BidiFormatter.getInstance()
                isRtl = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR.isRtl(title.length, title)
                composer.updateRememberedValue(isRtl)
            }
            val booleanValue = isRtl as Boolean
            val companion = Modifier.Companion
            // 8dp gaps sit on each side of the favicon.
            SpacerKt.Spacer(composer, SizeKt.size_3ABfNKs(8.0f, companion))
            TabStripKt.TabStripIcon(item.url, item.icon, composer, 0)
            SpacerKt.Spacer(composer, SizeKt.size_3ABfNKs(8.0f, companion))
            if (!(1.0f > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            val modifier6 = SizeKt.fillMaxHeight(1.0f, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
            val labelContent = ComposableLambdaKt.rememberComposableLambda(1595650595, TabStripLambda5(item), composer)
            // The text fades over 16dp at its edges, and the fade side follows the direction
            // computed above.
            HorizontalFadingEdgeBoxKt.HorizontalFadingEdgeBox_Ou1YvPQ(modifier6, 16.0f, padding, booleanValue, labelContent, composer, 24624)
            // Closes the inner row; the close button belongs to the outer row.
            composer.endNode()
            if (item.isCloseButtonVisible) {
                // Each branch has its own group key, so remembered slots from one branch are never
                // read by the other when visibility flips.
                composer.startReplaceGroup(-93025101)
                val closeChanged = composer.changed(onCloseTab) or composer.changedInstance(item)
                var onClose = composer.rememberedValue()
                if (closeChanged || onClose === empty) {
                    onClose = TabStripLambda6(onCloseTab, item)
                    composer.updateRememberedValue(onClose)
                }
                // The button's content description embeds the tab title.
                val resource = StringResources_androidKt.stringResource(R.string.close_tab_title, arrayOf<Any>(title), composer)
                val closeModifier: Modifier
                // A selected tab keeps the button's own semantics. An unselected tab clears them,
                // leaving only the tab's custom close action for accessibility.
                if (item.isSelected) {
                    composer.startReplaceGroup(-92769661)
                    var closeSemantics = composer.rememberedValue()
                    // Remembered once with no keys, since the block captures nothing.
                    if (closeSemantics === empty) {
                        closeSemantics = TabStripLambda7()
                        composer.updateRememberedValue(closeSemantics)
                    }
                    closeModifier = SemanticsModifierKt.semantics(companion, false, closeSemantics as Function1<SemanticsPropertyReceiver, Unit>)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-92686984)
                    var closeSemantics = composer.rememberedValue()
                    if (closeSemantics === empty) {
                        closeSemantics = TabStripLambda8()
                        composer.updateRememberedValue(closeSemantics)
                    }
                    closeModifier = SemanticsModifierKt.clearAndSetSemantics(companion, closeSemantics as Function1<SemanticsPropertyReceiver, Unit>)
                    composer.endReplaceGroup()
                }
                IconButtonKt.IconButton(onClose as Function0<Unit>, resource, closeModifier, null, null, false, null, ComposableLambdaKt.rememberComposableLambda(1824475928, TabStripLambda9(item), composer), composer, 12582912, 120)
                composer.endReplaceGroup()
            } else {
                // Without a close button, an 8dp spacer keeps the gap at the row end.
                composer.startReplaceGroup(-92066550)
                SpacerKt.Spacer(composer, SizeKt.size_3ABfNKs(8.0f, companion))
                composer.endReplaceGroup()
            }
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
