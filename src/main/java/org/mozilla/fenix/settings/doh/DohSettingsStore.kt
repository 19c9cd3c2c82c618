package org.mozilla.fenix.settings.doh

import mozilla.components.lib.state.Action
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/**
 * What the DNS over HTTPS settings screen shows: the info on the max protection level, and the
 * dialog for a custom provider.
 */
data class DohSettingsState(
    val showingMaxInfo: Boolean = false,
    val showingCustomProviderDialog: Boolean = false,
) : State

sealed class DohSettingsRootAction : Action {
    object MaxInfoClicked : DohSettingsRootAction()

    sealed class DohCustomProviderDialogAction : DohSettingsRootAction() {
        object CancelClicked : DohCustomProviderDialogAction()
    }
}

class DohSettingsStore(
    initialState: DohSettingsState = DohSettingsState(),
) : Store<DohSettingsState, DohSettingsRootAction>(initialState, ::reduce)

private fun reduce(state: DohSettingsState, action: DohSettingsRootAction) = when (action) {
    DohSettingsRootAction.MaxInfoClicked -> state.copy(showingMaxInfo = true)
    DohSettingsRootAction.DohCustomProviderDialogAction.CancelClicked -> state.copy(showingCustomProviderDialog = false)
}
