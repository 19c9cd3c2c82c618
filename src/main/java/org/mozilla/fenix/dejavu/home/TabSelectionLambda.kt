/*
 * Tab click handler with a selection mode. When a selection exists, the tab id is added to it or
 * removed from it. Otherwise the click goes to the interactor as a normal tab click.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import kotlin.collections.minus
import kotlin.collections.plus
import mozilla.components.browser.state.state.TabSessionState

internal class TabSelectionLambda(val interactor: DejavuHomeInteractor, val selectionState: MutableState<Selection?>
) : (TabSessionState) -> Unit {
    override fun invoke(p1: TabSessionState) {
        selectionState.value?.let {
            val sel = p1.id
            val next = it.copy(tabIds = if (sel in it.tabIds) it.tabIds - sel else it.tabIds + sel)
            // When next.size is 0 the state becomes null, ending selection mode. This happens, for
            // example, when the only selected tab is clicked again.
            selectionState.value = if (next.size > 0) next else null
        } ?: interactor.onTabClick(p1.id)
    }
}
