package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

@Suppress(
    "NextLineIndentation",
    "EmptyLineFollowedByClosingBrace",
    "EmptyLineLeadingAfterLeftBrace",
    "UnnecessaryInitializer",
)
/**
 * The NimbusApi wrapper class for the feature SuppressSponsoredTopSites.
 */
class SuppressSponsoredTopSites(
    val _variables: Variables,
) : FMLFeatureInterface {
    /**
     * Holds the fallback for every variable that Nimbus leaves unset.
     */
    val _defaults: Defaults = Defaults()

    /**
     * Default values, used where there is no value set by nimbus.
     */
    data class Defaults(
        val enabled: Boolean = false
    )

    /**
     * Whether the feature is enabled.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val enabled by lazy {
        // A null from getBool means no "enabled" value, giving false; lazy caches the first
        // result, so later reads never query _variables again.
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * Returns a `JSONObject` with key/value for all defined feature variables.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject(mapOf("enabled" to enabled))
}
