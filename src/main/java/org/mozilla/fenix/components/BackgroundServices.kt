package org.mozilla.fenix.components

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mozilla.components.concept.sync.AccountObserver
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.feature.syncedtabs.commands.SyncedTabsCommands
import mozilla.components.service.fxa.manager.FxaAccountManager
import mozilla.components.service.fxa.store.Account
import mozilla.components.service.fxa.store.SyncState
import mozilla.components.support.utils.RunWhenReadyQueue
import org.mozilla.fenix.ext.settings

/**
 * The services that run behind the screens: the account and what is sent to its other devices.
 */
class BackgroundServices(context: Context) {
    val accountManager by lazy {
        FxaAccountManager(context) { context.settings().overrideSyncTokenServer.ifEmpty { "https://token.services.mozilla.com/1.0/sync/1.5" } }
    }

    /** Tasks that wait for the account manager; the stand-in one is there at once. */
    val accountManagerAvailableQueue by lazy { RunWhenReadyQueue().apply { ready() } }

    /** The account's state: [SyncState.account] is there while someone is signed in, and follows each sign-in. */
    val syncState: StateFlow<SyncState> by lazy {
        val state = MutableStateFlow(SyncState(accountManager.authenticatedAccount()?.let { Account() }))
        accountManager.register(
            object : AccountObserver {
                override fun onAuthenticated(account: OAuthAccount) {
                    state.value = SyncState(Account())
                }

                override fun onLoggedOut() {
                    state.value = SyncState(null)
                }
            },
        )
        state
    }

    val syncedTabsCommands by lazy { SyncedTabsCommands(accountManager) }
}
