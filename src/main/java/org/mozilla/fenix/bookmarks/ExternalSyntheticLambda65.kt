/*
 * Zero-argument function with three behaviours chosen by variant: 0 dispatches
 * MultiSelect.OpenInPrivateTabsClicked to a BookmarksStore, 1 requests autofill for a Compose
 * DelegatableNode, and any other value sends NavigateTo.TabTools to a DebugDrawerStore. Each
 * branch returns Unit.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requestAutofill
import org.mozilla.fenix.debugsettings.store.DebugDrawerAction
import org.mozilla.fenix.debugsettings.store.DebugDrawerStore

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda65(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any variant other than 0 or 1, negative ones included, takes the DebugDrawerStore
        // branch.
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.MultiSelect.OpenInPrivateTabsClicked)
                return Unit
            }
            1 -> {
                (captured as DelegatableNode).requestAutofill()
                return Unit
            }
            else -> {
                (captured as DebugDrawerStore).dispatch(DebugDrawerAction.NavigateTo.TabTools)
                return Unit
            }
        }
    }
}
