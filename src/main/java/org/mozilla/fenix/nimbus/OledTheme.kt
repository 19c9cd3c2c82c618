/*
 * Reads a single boolean flag from Nimbus variables. The flag is cached on first access, and a
 * null lookup is treated as false.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * OledTheme
 */
class OledTheme(
    private val _variables: Variables,
) : FMLFeatureInterface {
    private data class Defaults(
        val enabled: Boolean = false,
    )

    private val _defaults = Defaults()

    /**
     * Enable OLED theme.
     */
    val enabled: Boolean by lazy {
        /**
         * A null from getBool falls back to false. After the first access, the value stays fixed
         * for the life of this object.
         */
        _variables.getBool("enabled")
        ?: _defaults.enabled
    }

    override fun toJSONObject(): JSONObject = JSONObject(mapOf("enabled" to enabled))
}
