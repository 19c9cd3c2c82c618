package org.mozilla.fenix.settings.logins.ui

import androidx.lifecycle.LifecycleOwner
import mozilla.components.lib.state.Action
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/**
 * The saved logins screen's store, held by [lifecycleOwner]; [middleware] sees each action first.
 */
class LoginsStore(
    val lifecycleOwner: LifecycleOwner,
    initialState: LoginsState,
    middleware: Middleware<LoginsState, LoginsAction>,
) : Store<LoginsState, LoginsAction>(initialState, ::reduceLogins, listOf(middleware))

enum class LoginsSortOrder { Alphabetical, LastUsed }

data class LoginItem(val username: String, val password: String)

/**
 * The logins listed in [sortOrder], whether the import dialog shows, and the login being added.
 */
data class LoginsState(
    val sortOrder: LoginsSortOrder,
    val showDialog: Boolean,
    val loginItems: List<LoginItem>,
    val newLogin: LoginItem,
) : State {
    companion object {
        val default = LoginsState(LoginsSortOrder.Alphabetical, false, emptyList(), LoginItem("", ""))
    }
}

sealed interface LoginsAction : Action

/** What the add-login form sends. */
sealed interface AddLoginAction : LoginsAction {
    data class UsernameChanged(val username: String) : AddLoginAction
    data class PasswordChanged(val password: String) : AddLoginAction
    data object AddLoginSaveClicked : AddLoginAction
}

/** Saving adds the login being added to the list and empties the form. */
private fun reduceLogins(state: LoginsState, action: LoginsAction): LoginsState = when (action) {
    is AddLoginAction.UsernameChanged -> state.copy(newLogin = state.newLogin.copy(username = action.username))
    is AddLoginAction.PasswordChanged -> state.copy(newLogin = state.newLogin.copy(password = action.password))
    AddLoginAction.AddLoginSaveClicked -> state.copy(loginItems = state.loginItems + state.newLogin, newLogin = LoginItem("", ""))
}
