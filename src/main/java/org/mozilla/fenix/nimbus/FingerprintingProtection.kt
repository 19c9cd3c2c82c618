/*
 * Resolves fingerprinting protection settings from the Nimbus variables and serializes the
 * resolved values to JSON. Each setting falls back to its default when its key is missing. The two
 * plain flags default to false. The normal-mode and private-mode switches and the overrides string
 * default to null, so a null result means neither the variables nor the defaults set them.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class FingerprintingProtection(
    internal val _variables: Variables,
) : FMLFeatureInterface {
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: _defaults.enabled }

    /**
     * A missing value stays null here and in toJSONObject instead of becoming false.
     */
    val enabledNormal: Boolean? by lazy { _variables.getBool("enabled-normal") ?: _defaults.enabledNormal }

    val enabledPrivate: Boolean? by lazy { _variables.getBool("enabled-private") ?: _defaults.enabledPrivate }

    val fdlibmMath: Boolean by lazy { _variables.getBool("fdlibm-math") ?: _defaults.fdlibmMath }

    val overrides: String? by lazy { _variables.getString("overrides") ?: _defaults.overrides }

    internal val _defaults = Defaults()

    override fun toJSONObject(): JSONObject {
        return JSONObject(
            mapOf(
                "enabled" to enabled,
                "enabled-normal" to enabledNormal,
                "enabled-private" to enabledPrivate,
                "fdlibm-math" to fdlibmMath,
                "overrides" to overrides
            )
        )
    }

    @Suppress("LongParameterList")
    internal data class Defaults(
        val enabled: Boolean = false,
        val enabledNormal: Boolean? = null,
        val enabledPrivate: Boolean? = null,
        val fdlibmMath: Boolean = false,
        val overrides: String? = null,
    )
}
