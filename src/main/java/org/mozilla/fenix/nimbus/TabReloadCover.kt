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
 * The NimbusApi wrapper class for the feature TabReloadCover.
 */
class TabReloadCover(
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
        val enabled: Boolean = false,
        val scrollAwareCaptureEnabled: Boolean = false
    )

    /**
     * A boolean flag to enable the reload cover.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val enabled by lazy {
        // An unset "enabled" gives false. Each flag has its own lazy, so reading one never fetches
        // the other.
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * A boolean flag to enable scroll-aware capture for the reload cover.
     * Values are lazily fetched from the Nimbus variables object.
     */
    val scrollAwareCaptureEnabled by lazy {
        // The hyphenated key "scroll-aware-capture-enabled" is repeated in toJSONObject; change
        // both together. An unset value gives false, whatever "enabled" holds.
        _variables.getBool("scroll-aware-capture-enabled") ?: _defaults.scrollAwareCaptureEnabled
    }

    /**
     * Returns a `JSONObject` with key/value for all defined feature variables.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject(
            mapOf(
                "enabled" to enabled,
                "scroll-aware-capture-enabled" to scrollAwareCaptureEnabled,
            ),
        )
}
