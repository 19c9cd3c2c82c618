/*
 * Semantics block for a tab row: marks the row selected when item is selected and adds one custom
 * accessibility action, labelled with label, that closes item through TabStripLambda11.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.selected

class TabStripLambda4(private val item: TabStripItem, private val label: String, private val onCloseTab: TabStripLambda20) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = item.isSelected
        receiver.customActions = listOf(CustomAccessibilityAction(label, TabStripLambda11(onCloseTab, item)))
    }
}
