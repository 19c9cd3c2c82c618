/*
 * Reads one boolean flag under the key "enabled" from the supplied Variables and serializes it to
 * JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class CustomReviewPromptUi(val _variables: Variables) : FMLFeatureInterface {
    private val _defaults: Defaults = Defaults()

    /**
     * Computed once on first read and cached; when getBool returns null the flag falls back to
     * true.
     */
    val enabled: Boolean by lazy {
        _variables.getBool("enabled")
        ?: _defaults.enabled
    }

    override fun toJSONObject() = JSONObject(mapOf(
        "enabled" to enabled
    ))

   private data class Defaults(
        val enabled: Boolean = true
    )
}
