/*
 * Follows the same pattern for one flag: "enabled" is read lazily once, with false as the
 * fallback.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class OneClickSearch(
    private val _variables: Variables,
) : FMLFeatureInterface {
    private data class Defaults(
        val enabled: Boolean = false,
    )

    private val _defaults = Defaults()

    val enabled: Boolean by lazy {
        /**
         * The value is cached after the first read. The default applies only when getBool returns
         * null.
         */
        _variables.getBool("enabled")
            ?: _defaults.enabled
    }

    /**
     * Emits the resolved value, so calling this triggers the lazy read.
     */
    override fun toJSONObject(): JSONObject = JSONObject(mapOf("enabled" to enabled))
}
