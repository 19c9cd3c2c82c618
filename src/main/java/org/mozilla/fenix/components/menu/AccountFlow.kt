package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import mozilla.components.service.fxa.store.Account
import mozilla.components.service.fxa.store.SyncState

/**
 * A [Flow] that emits [Account] values from [SyncState.account].
 *
 * Transforms the source [Flow] of [SyncState] to a Flow of [Account] values by
 * mapping each emitted [SyncState] to its [SyncState.account] field.
 *
 * @property source The upstream flow of [SyncState] to derive the Account from.
 */
class AccountFlow(private val source: StateFlow<SyncState>) : Flow<Account?> {
    /**
     * Never completes normally. The current account is emitted first, then again for every changed
     * SyncState, including a repeated null or unchanged account.
     */
    override suspend fun collect(collector: FlowCollector<Account?>) {
        source.collect(AccountCollector(collector))
    }
}
