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
 * The NimbusApi wrapper class for the feature TabStrip.
 */
class TabStrip(
    val _variables: Variables,
) : FMLFeatureInterface {
    /**
     * Holds the fallbacks for both flags when Nimbus leaves them unset.
     */
    val _defaults: Defaults = Defaults()

    /**
     * Default values, used where there is no value set by nimbus.
     */
    data class Defaults(
        val allowOnAllDevices: Boolean = false,
        val enabled: Boolean = true
    )

    /**
     * A boolean flag to allow the tab strip to be displayed on all devices.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val allowOnAllDevices by lazy {
        // An unset "allow-on-all-devices" gives false; this key string is repeated in
        // toJSONObject, so both must change together.
        _variables.getBool("allow-on-all-devices") ?: _defaults.allowOnAllDevices
    }

    /**
     * A boolean flag to enable the tab strip.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val enabled by lazy {
        // An unset "enabled" gives true, so the tab strip is on by default; the two flags are
        // fetched and cached independently.
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * Returns a `JSONObject` with key/value for all defined feature variables.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject(
            mapOf(
                "allow-on-all-devices" to allowOnAllDevices,
                "enabled" to enabled,
            ),
        )
}
