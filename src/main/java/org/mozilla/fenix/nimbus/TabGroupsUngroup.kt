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
 * The NimbusApi wrapper class for the feature TabGroupsUngroup.
 */
class TabGroupsUngroup(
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
        val enabled: Boolean = true
    )

    /**
     * A boolean flag to enable ungrouping of tabs.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val enabled by lazy {
        // With no "enabled" value this yields true, so ungrouping stays on unless Nimbus sets
        // false; the value is read once, then cached.
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * Returns a `JSONObject` with key/value for all defined feature variables.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject(mapOf("enabled" to enabled))
}
