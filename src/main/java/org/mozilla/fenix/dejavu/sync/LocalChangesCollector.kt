/*
 * Ignores the emitted Unit and calls DejavuSync.request only when DejavuSync.hasLocalChanges
 * returns true.
 */
package org.mozilla.fenix.dejavu.sync

import kotlinx.coroutines.flow.FlowCollector

internal object LocalChangesCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (DejavuSync.hasLocalChanges()) {
            DejavuSync.request()
        }
    }
}
