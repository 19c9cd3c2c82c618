/*
 * Resolves two booleans and a string from the supplied Variables, each on first access and then
 * cached, with fallbacks from the private Defaults; toJSONObject reads all three, which forces
 * their resolution.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class BaselineFpp(val _variables: Variables) : FMLFeatureInterface {
    private val _defaults: Defaults = Defaults()

    /**
     * Whether or not to enable baseline; null when unset.
     */
    val enabled: Boolean? by lazy {
        // The fallback is also null, so this stays null whenever getBool returns null, and callers
        // must handle three states.
        _variables.getBool("enabled")
        ?: _defaults.enabled
    }
    /**
     * Whether or not the feature is enabled.
     */
    val featEnabled: Boolean by lazy {
        _variables.getBool("feat-enabled")
        ?: _defaults.featEnabled
    }
    val overrides: String? by lazy {
        _variables.getString("overrides")
        ?: _defaults.overrides
    }

    override fun toJSONObject() = JSONObject(mapOf(
        "enabled" to enabled,
        "feat-enabled" to featEnabled,
        "overrides" to overrides
    ))

   private data class Defaults(
        val enabled: Boolean? = null,
        val featEnabled: Boolean = false,
        val overrides: String? = null
    )
}
