/*
 * Carries the PKI feature's two settings, a nullable certificate transparency mode and a CRLite
 * channel name. Each is read lazily from the variables with a default, and both are written to
 * JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class Pki(
    private val _variables: Variables
) : FMLFeatureInterface {
    private val _defaults = Defaults()

    data class Defaults(
        val certificateTransparencyMode: Int? = null,
        val crliteChannel: String = "default",
    )

    val certificateTransparencyMode: Int? by lazy {
        // Unlike crliteChannel, this falls back to null when no integer variable is set.
        _variables.getInt("certificateTransparencyMode") ?: _defaults.certificateTransparencyMode
    }

    val crliteChannel: String by lazy {
        _variables.getString("crliteChannel") ?: _defaults.crliteChannel
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "certificateTransparencyMode" to certificateTransparencyMode,
            "crliteChannel" to crliteChannel
        ))
    }
}
