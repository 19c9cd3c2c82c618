/*
 * Forwards, for each app state, whether its supported menu notifications include open-in-app.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector

import org.mozilla.fenix.components.appstate.AppState
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications

class OpenInAppFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An empty notification set gives false, and values that are not AppState make the cast
        // throw.
        val openInAppAvailable = (value as AppState)
            .supportedMenuNotifications.contains(SupportedMenuNotifications.OpenInApp)
        collector.emit(openInAppAvailable)
    }
}
