/*
 * Reads two on/off switches for popups and in-app messages from the Nimbus variables, falls back
 * to a default of true for any key that is missing, and writes the resolved values back out as
 * JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Turns the CFR popups and the in-app messages on or off.
 */
class EnablePopups(
    internal val _variables: Variables
) : FMLFeatureInterface {
    /**
     * Lazy, so the _defaults declared below is already set by the time this is first read.
     */
    val cfrPopupsEnabled: Boolean by lazy { _variables.getBool("cfr-popups-enabled") ?: _defaults.cfrPopupsEnabled }


    val inAppMessagesEnabled: Boolean by lazy { _variables.getBool("in-app-messages-enabled") ?: _defaults.inAppMessagesEnabled }

    internal val _defaults = Defaults()

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "cfr-popups-enabled" to cfrPopupsEnabled,
            "in-app-messages-enabled" to inAppMessagesEnabled
        ))
    }

    internal data class Defaults(
        val cfrPopupsEnabled: Boolean = true,
        val inAppMessagesEnabled: Boolean = true
    )
}
