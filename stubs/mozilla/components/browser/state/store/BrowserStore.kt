// Stand-in for the components library's browser store: the store of BrowserState, whose built-in
// step offers closed tabs for undo for a few seconds.
package mozilla.components.browser.state.store

import android.os.Handler
import android.os.Looper
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.InitAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.reducer.BrowserStateReducer
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.recover.toRecoverableTab
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import java.util.UUID

/** Runs [middleware] in order, then records removed tabs for undo, then reduces. */
class BrowserStore(
    initialState: BrowserState = BrowserState(),
    middleware: List<Middleware<BrowserState, BrowserAction>> = emptyList(),
) : Store<BrowserState, BrowserAction>(initialState, BrowserStateReducer::reduce, middleware + ::recordUndo) {
    init { dispatch(InitAction) }
}

/** How long closed tabs can be brought back by undo before they count as recently closed. */
private const val UNDO_TIMEOUT_MS = 5_000L

/**
 * After a removal, offers the removed tabs for undo by dispatching [UndoAction.AddRecoverableTabs],
 * and ends that undo with [UndoAction.ClearRecoverableTabs] after [UNDO_TIMEOUT_MS] on the main looper.
 */
private fun recordUndo(
    store: Store<BrowserState, BrowserAction>,
    next: (BrowserAction) -> Unit,
    action: BrowserAction,
) {
    val before = store.state
    next(action)
    val removable = when (action) {
        is TabListAction.RemoveTabAction, is TabListAction.RemoveTabsAction,
        is TabListAction.RemoveAllNormalTabsAction, is TabListAction.RemoveAllPrivateTabsAction -> true
        is TabListAction.RemoveAllTabsAction -> action.recoverable
        else -> false
    }
    if (!removable) return
    val left = store.state.tabs.map { it.id }.toSet()
    val removed = before.tabs.filterNot { it.id in left }
    if (removed.isNotEmpty()) {
        val tag = UUID.randomUUID().toString()
        store.dispatch(
            UndoAction.AddRecoverableTabs(
                tag,
                removed.map { it.toRecoverableTab() },
                before.selectedTabId?.takeIf { id -> removed.any { it.id == id } },
            ),
        )
        Handler(Looper.getMainLooper()).postDelayed({ store.dispatch(UndoAction.ClearRecoverableTabs(tag)) }, UNDO_TIMEOUT_MS)
    }
}
