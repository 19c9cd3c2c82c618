/*
 * Exposes the pairing sign-in prompt's two feature variables, each read lazily with a fallback
 * default, and serialises both to JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class PairingSigninPrompt(
    private val _variables: Variables
) : FMLFeatureInterface {
    private val _defaults = Defaults()

    data class Defaults(
        val campaignUtmContent: String = "",
        val enabled: Boolean = false,
    )

    val campaignUtmContent: String by lazy {
        // If the string variable is missing, the campaign value falls back to an empty string.
        _variables.getString("campaign-utm-content") ?: _defaults.campaignUtmContent
    }

    val enabled: Boolean by lazy {
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * Building the map reads both lazy properties, so their values are fixed from here on.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "campaign-utm-content" to campaignUtmContent,
            "enabled" to enabled
        ))
    }
}
