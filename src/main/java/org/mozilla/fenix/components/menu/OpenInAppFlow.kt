/*
 * Exposes the app state flow as a boolean flow, mapping each collected state through the
 * open-in-app collector.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import org.mozilla.fenix.components.appstate.AppState

class OpenInAppFlow(private val flow: StateFlow<AppState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Runs until the collecting coroutine is cancelled.
        flow.collect(
            OpenInAppFlowCollector(collector),
        )
    }
}
