/*
 * Holds the remote search configuration's enabled flag, which is read lazily from the variables
 * and reported as JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class RemoteSearchConfiguration(
    private val _variables: Variables
) : FMLFeatureInterface {
    private val _defaults = Defaults()

    data class Defaults(
        val enabled: Boolean = true,
    )

    val enabled: Boolean by lazy {
        // The flag defaults to true when no variable is set.
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "enabled" to enabled
        ))
    }
}
