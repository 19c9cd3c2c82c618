package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector

import mozilla.components.service.fxa.store.Account
import mozilla.components.service.fxa.store.SyncState

/**
 * A [kotlinx.coroutines.flow.FlowCollector] that emits [SyncState.account]
 * from the collected [SyncState] flow to a downstream [Account] collector.
 *
 * @property collector The downstream collector receiving the [Account] values.
 */
class AccountCollector<T>(private val collector: FlowCollector<Account?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null account is passed on unchanged; a value that is not a SyncState throws
        // ClassCastException.
        collector.emit((value as SyncState).account)
    }
}
