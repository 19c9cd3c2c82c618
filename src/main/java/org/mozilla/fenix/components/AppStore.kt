package org.mozilla.fenix.components

import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.components.appstate.AppState

/**
 * Holds the app-wide [AppState].
 */
class AppStore(
    initialState: AppState = AppState(),
    middlewares: List<Middleware<AppState, AppAction>> = emptyList(),
) : Store<AppState, AppAction>(initialState, ::reduce, middlewares)

private fun reduce(state: AppState, action: AppAction): AppState = when (action) {
    is AppAction.ModeChange -> state.copy(mode = action.mode)
    is AppAction.CollectionsChange -> state.copy(collections = action.collections)
}
