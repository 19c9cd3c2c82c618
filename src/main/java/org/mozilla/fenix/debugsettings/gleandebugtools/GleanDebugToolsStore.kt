/*
 * Holds the telemetry debug tools' settings in a store whose reducer applies each action as a copy
 * of the immutable state.
 */
package org.mozilla.fenix.debugsettings.gleandebugtools

import mozilla.components.lib.state.Action
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/** The telemetry debug tools: whether pings are logged to the console, and the ping type to send. */
data class GleanDebugToolsState(val logPingsToConsoleEnabled: Boolean = false, val pingType: String = "") : State

sealed class GleanDebugToolsAction : Action {
    data object LogPingsToConsoleToggled : GleanDebugToolsAction()
    data class ChangePingType(val pingType: String) : GleanDebugToolsAction()
}

class GleanDebugToolsStore(
    initialState: GleanDebugToolsState = GleanDebugToolsState(),
    middleware: List<Middleware<GleanDebugToolsState, GleanDebugToolsAction>> = emptyList(),
) : Store<GleanDebugToolsState, GleanDebugToolsAction>(initialState, ::reduce, middleware)

/**
 * Each action makes a new state. The toggle flips the console flag relative to its current value,
 * so two toggles restore it, and ChangePingType overwrites the type with any string, empty
 * included.
 */
private fun reduce(state: GleanDebugToolsState, action: GleanDebugToolsAction) = when (action) {
    GleanDebugToolsAction.LogPingsToConsoleToggled -> state.copy(logPingsToConsoleEnabled = !state.logPingsToConsoleEnabled)
    is GleanDebugToolsAction.ChangePingType -> state.copy(pingType = action.pingType)
}
