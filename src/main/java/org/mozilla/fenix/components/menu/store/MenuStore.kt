package org.mozilla.fenix.components.menu.store

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

/**
 * The menu's store: its actions go through [middleware], which act on them; a dispatched
 * [NavigationEvent] is passed on to [navigationEvents] for the host to carry out.
 */
class MenuStore(
    initialState: MenuState = MenuState(),
    middleware: List<Middleware<MenuState, MenuAction>> = emptyList(),
) : Store<MenuState, MenuAction>(initialState, ::reduce, middleware + ::passNavigation) {
    internal val events = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 16)

    /** The navigation events dispatched to this store, for the collectors subscribed at the time. */
    val navigationEvents: SharedFlow<NavigationEvent> get() = events

    /** The menu's reload: the store's host reloads the shown page. */
    fun onReloadPageClicked() = dispatch(MenuAction.ReloadPage)
}

private fun reduce(state: MenuState, action: MenuAction): MenuState = when (action) {
    is MenuAction.UpdateBookmarkState -> state.copy(browserMenuState = state.browserMenuState?.copy(bookmarkState = action.bookmarkState))
    is MenuAction.UpdateAccount -> state.copy(account = action.account)
    MenuAction.ExpandMenu -> state.copy(isMoreMenuExpanded = true)
    MenuAction.CollapseMenu -> state.copy(isMoreMenuExpanded = false)
    else -> state
}

private fun passNavigation(store: Store<MenuState, MenuAction>, next: (MenuAction) -> Unit, action: MenuAction) {
    if (action is NavigationEvent) (store as MenuStore).events.tryEmit(action)
    next(action)
}
