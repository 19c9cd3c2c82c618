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
 * The NimbusApi wrapper class for the feature TabGroupsDragAndDrop.
 */
class TabGroupsDragAndDrop(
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
     * A boolean flag to enable drag and drop for tab groups.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val enabled by lazy {
        // An unset "enabled" gives false, so drag and drop stays off unless Nimbus sets true; lazy
        // reads the variable once and later accesses reuse it.
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * Returns a `JSONObject` with key/value for all defined feature variables.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject(mapOf("enabled" to enabled))
}
