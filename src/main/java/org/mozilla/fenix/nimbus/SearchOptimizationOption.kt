package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature Variables class for feature: searchOptimizationOption. Search optimization and each of
 * its cards are off unless the variables turn them on.
 */
class SearchOptimizationOption(val _variables: Variables) : FMLFeatureInterface {
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: false }
    val showStocksCard: Boolean by lazy { _variables.getBool("show-stocks-card") ?: false }
    val showFlightsCard: Boolean by lazy { _variables.getBool("show-flights-card") ?: false }
    val showSportsCard: Boolean by lazy { _variables.getBool("show-sports-card") ?: false }

    override fun toJSONObject() = JSONObject(
        mapOf(
            "enabled" to enabled,
            "show-stocks-card" to showStocksCard,
            "show-flights-card" to showFlightsCard,
            "show-sports-card" to showSportsCard,
        ),
    )
}
