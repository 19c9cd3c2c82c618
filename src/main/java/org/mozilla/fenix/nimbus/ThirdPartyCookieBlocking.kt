/*
 * Exposes three boolean flags read from Nimbus Variables, each falling back to the nested Defaults
 * value when getBool returns null, and writes the resolved values back into a JSONObject under the
 * same keys.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class ThirdPartyCookieBlocking(val _variables: Variables): FMLFeatureInterface {
    val _defaults = Defaults()

    /**
     * Computed once on first access and cached by lazy, so later reads return that first result
     * even if what _variables reports changes.
     */
    val enabled: Boolean by lazy {
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    val enabledNormal: Boolean by lazy {
        _variables.getBool("enabled-normal") ?: _defaults.enabledNormal
    }

    val enabledPrivate: Boolean by lazy {
        _variables.getBool("enabled-private") ?: _defaults.enabledPrivate
    }

    override fun toJSONObject(): JSONObject {
        val enabled = enabled
        val enabledNormal = enabledNormal
        val enabledPrivate = enabledPrivate

        return JSONObject(
            mapOf(
                "enabled" to enabled,
                "enabled-normal" to enabledNormal,
                "enabled-private" to enabledPrivate,
            )
        )
    }

    data class Defaults(
        val enabled: Boolean = false,
        val enabledNormal: Boolean = false,
        val enabledPrivate: Boolean = true,
    )
}
