/*
 * Keeps the app-wide state in a Store whose reducer turns each action into a new AppState copy,
 * leaving every other field as it was.
 */
package org.mozilla.fenix.components

import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.components.appstate.AppState
import org.mozilla.fenix.components.appstate.SelectedSearchEngine

/**
 * Holds the app-wide [AppState].
 */
class AppStore(
    initialState: AppState = AppState(),
    middlewares: List<Middleware<AppState, AppAction>> = emptyList(),
) : Store<AppState, AppAction>(initialState, ::reduce, middlewares)

/**
 * The when is an expression, so it must cover every AppAction. Menu notifications are added and
 * removed with the collection's plus and minus operators.
 */
private fun reduce(state: AppState, action: AppAction): AppState = when (action) {
    is AppAction.ModeChange -> state.copy(mode = action.mode)
    is AppAction.CollectionsChange -> state.copy(collections = action.collections)
    is AppAction.MenuNotification.AddMenuNotification ->
        state.copy(supportedMenuNotifications = state.supportedMenuNotifications + action.notification)
    is AppAction.MenuNotification.RemoveMenuNotification ->
        state.copy(supportedMenuNotifications = state.supportedMenuNotifications - action.notification)
    is AppAction.SearchAction.SearchStarted -> state.copy(
        searchState = state.searchState.copy(isSearchActive = true, sourceTabId = action.tabId, searchAccessPoint = action.source),
    )
    /**
     * Ending a search clears the selected engine. The source tab and access point stay as they
     * were until the next SearchStarted overwrites them.
     */
    AppAction.SearchAction.SearchEnded -> state.copy(searchState = state.searchState.copy(isSearchActive = false, selectedSearchEngine = null))
    is AppAction.SearchAction.SearchEngineSelected -> state.copy(
        searchState = state.searchState.copy(selectedSearchEngine = SelectedSearchEngine(action.engine, action.isUserSelected)),
    )
}
