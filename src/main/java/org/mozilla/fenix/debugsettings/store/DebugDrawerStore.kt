package org.mozilla.fenix.debugsettings.store

import mozilla.components.lib.state.Action
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/** The debug drawer's state; where its navigation actions lead is up to the store's middleware. */
class DebugDrawerState : State

/** What the debug drawer dispatches. */
sealed class DebugDrawerAction : Action {
    /** Opens one of the drawer's tool pages. */
    sealed class NavigateTo : DebugDrawerAction() {
        data object TabTools : NavigateTo()
    }
}

/** The debug drawer's store. */
class DebugDrawerStore(
    initialState: DebugDrawerState = DebugDrawerState(),
    middleware: List<Middleware<DebugDrawerState, DebugDrawerAction>> = emptyList(),
) : Store<DebugDrawerState, DebugDrawerAction>(initialState, { state, _ -> state }, middleware)
