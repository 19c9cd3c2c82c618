/*
 * Pulls the recommended add-ons list out of each menu state and forwards it unchanged.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector

import mozilla.components.feature.addons.Addon

import org.mozilla.fenix.components.menu.store.MenuState

class RecommendedAddonsFlowCollector<T>(
    private val collector: FlowCollector<List<Addon>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not MenuState make the cast throw.
        val addons = (value as MenuState).extensionMenuState.recommendedAddons
        collector.emit(addons)
    }
}
