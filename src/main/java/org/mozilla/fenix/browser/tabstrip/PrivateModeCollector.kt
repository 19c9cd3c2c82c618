package org.mozilla.fenix.browser.tabstrip

import kotlinx.coroutines.flow.FlowCollector
import org.mozilla.fenix.components.appstate.AppState

/**
 * [PrivateModeCollector] is a terminal flow collector that maps upstream [AppState] to
 * a [Boolean] representing whether the current mode is private.
 *
 * @property downstream The downstream [FlowCollector] used to emit values of [Boolean].
 */
class PrivateModeCollector(
    private val downstream: FlowCollector<Boolean>,
) :
    FlowCollector<AppState> {

    /**
     * Emits once for every upstream value, so repeated equal booleans pass through unchanged to
     * downstream.
     */
    override suspend fun emit(value: AppState) {
        downstream.emit(value.mode.isPrivate)
    }
}
