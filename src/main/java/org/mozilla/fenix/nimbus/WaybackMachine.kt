/*
 * Holds a single lazily resolved enabled flag taken from Nimbus Variables. When getBool returns
 * null, it falls back to the Defaults value of false. toJSONObject returns the resolved value in a
 * one-entry JSONObject keyed enabled.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class WaybackMachine(val _variables: Variables): FMLFeatureInterface {
    val _defaults = Defaults()

    val enabled: Boolean by lazy {
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    override fun toJSONObject(): JSONObject {
        val enabled = enabled

        return JSONObject(
            mapOf(
                "enabled" to enabled,
            )
        )
    }

    data class Defaults(
        val enabled: Boolean = false,
    )
}
