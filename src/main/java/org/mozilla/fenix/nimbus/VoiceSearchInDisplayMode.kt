/*
 * Reads one enabled flag from Nimbus Variables on first access and caches it. The default is true,
 * so only an explicit false disables it, and toJSONObject echoes the resolved value under the same
 * key.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class VoiceSearchInDisplayMode(val _variables: Variables): FMLFeatureInterface {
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
        val enabled: Boolean = true,
    )
}
