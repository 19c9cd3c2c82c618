/*
 * Exposes the app state flow as a boolean flow by routing its collection through a
 * MenuBooleanFlowCollector.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import org.mozilla.fenix.components.appstate.AppState

class MenuBooleanFlow(private val flow: StateFlow<AppState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until cancelled, since StateFlow collection never ends on its own.
        flow.collect(
            MenuBooleanFlowCollector(collector),
        )
    }
}
