package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature object for the Remote Tab Management feature.
 */
class RemoteTabManagement(val _variables: Variables) : FMLFeatureInterface {
    /**
     * Defaults to use when configuration is missing.
     */
    val _defaults = Defaults()

    /**
     * Whether closing remote tabs is enabled.
     * Defaults to true.
     */
    val closeTabsEnabled: Boolean by lazy {
        // Read once on first access and kept for this object's lifetime; a null from the config
        // falls back to the default of true.
        _variables.getBool(KEY_CLOSE_TABS_ENABLED) ?: _defaults.closeTabsEnabled
    }

    /**
     * Reading the lazy property here means the output holds the resolved value, default included.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject(
            mapOf(
                KEY_CLOSE_TABS_ENABLED to closeTabsEnabled
            )
        )
    }

    data class Defaults(
        val closeTabsEnabled: Boolean = true
    )

    companion object {
        private const val KEY_CLOSE_TABS_ENABLED = "close-tabs-enabled"
    }
}
