/*
 * Exposes the menu StateFlow as a flow of the nullable addonInstallationInProgress field of the
 * extension state. Each collector is wrapped in MenuDialogFragmentMapCollector12.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import mozilla.components.feature.addons.Addon
import org.mozilla.fenix.components.menu.store.MenuState

class MenuDialogFragmentMapFlow12(private val flow: StateFlow<MenuState>) : Flow<Addon?> {
    override suspend fun collect(collector: FlowCollector<Addon?>) {
        flow.collect(MenuDialogFragmentMapCollector12<MenuState>(collector))
    }
}
