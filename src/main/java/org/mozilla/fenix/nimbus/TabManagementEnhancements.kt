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
 * The NimbusApi wrapper class for the feature TabManagementEnhancements.
 */
class TabManagementEnhancements(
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
        val openingAnimationEnabled: Boolean = false
    )

    /**
     * A boolean flag to enable an opening animation. By default, the animation is disabled.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val openingAnimationEnabled by lazy {
        // The Nimbus key is "opening_animation_enabled", not the property name, and toJSONObject
        // writes the same key, so rename both together. Unset gives false; the result is cached.
        _variables.getBool("opening_animation_enabled") ?: _defaults.openingAnimationEnabled
    }

    /**
     * Returns a `JSONObject` with key/value for all defined feature variables.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject(mapOf("opening_animation_enabled" to openingAnimationEnabled))
}
