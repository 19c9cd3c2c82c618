package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.feature.addons.Addon
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * [FlowCollector] for MenuDialogFragment represents listen to state [addonInstallationInProgress].
 *
 * @param collector [FlowCollector] which will collect events.
 */
class MenuDialogFragmentMapCollector12<T>(private val collector: FlowCollector<Addon?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: values that are not a MenuState throw. A null result is emitted as is,
        // not skipped.
        val addonInstallationInProgress = (value as MenuState).extensionMenuState.addonInstallationInProgress

        collector.emit(addonInstallationInProgress)
    }
}
