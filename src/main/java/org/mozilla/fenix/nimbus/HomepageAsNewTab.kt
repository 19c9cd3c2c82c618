/*
 * Reports whether this feature is enabled by reading the enabled key from Variables once on first
 * access, using false when it is absent, and returns the flag as JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

@Suppress("RedundantVisibilityModifier")
class HomepageAsNewTab(
    public val _variables: Variables,
    public val _defaults: Defaults = Defaults(),
) : FMLFeatureInterface {

    public val enabled: Boolean by lazy {
        this._variables.getBool("enabled") ?: false
    }

    data class Defaults(
        val enabled: Boolean = false,
    )

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "enabled" to this.enabled,
        ))
    }
}
