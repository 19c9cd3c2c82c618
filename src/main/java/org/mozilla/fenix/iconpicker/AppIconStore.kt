package org.mozilla.fenix.iconpicker

import mozilla.components.lib.state.Action
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/** The app icon picker's state: whether its dialog shows. */
data class AppIconState(val isDialogShown: Boolean = false) : State

/** What the user does in the app icon picker. */
sealed class UserAction : Action {
    /** The dialog was dismissed. */
    data object Dismissed : UserAction()
}

/** The app icon picker's store: a dismissal closes its dialog. */
class AppIconStore(initialState: AppIconState = AppIconState()) : Store<AppIconState, UserAction>(
    initialState,
    { state, action ->
        when (action) {
            UserAction.Dismissed -> state.copy(isDialogShown = false)
        }
    },
)
