package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class AlternativeAppLauncherIcon(val _variables: Variables) : FMLFeatureInterface {
    private val _defaults: Defaults = Defaults()

    /**
     * Whether the feature is enabled.
     */
    val enabled: Boolean by lazy {
        _variables.getBool("enabled")
        ?: _defaults.enabled
    }
    /**
     * Whether to reset the app icon to the default.
     */
    val resetToDefault: Boolean by lazy {
        // The key is kebab case, unlike the property name; toJSONObject must write the same
        // "reset-to-default" key.
        _variables.getBool("reset-to-default")
        ?: _defaults.resetToDefault
    }

    /**
     * Forces both lazy properties to evaluate, so the JSON holds resolved values, defaults
     * included.
     */
    override fun toJSONObject() = JSONObject(mapOf(
        "enabled" to enabled,
        "reset-to-default" to resetToDefault
    ))

    /**
     * Default values for the alternative app launcher icon.
     */
   private data class Defaults(
        val enabled: Boolean = false,
        val resetToDefault: Boolean = false
    )
}
