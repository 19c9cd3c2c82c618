package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature Variables class for feature: minimalAddressbar. Off unless the variables turn it on.
 */
class MinimalAddressbar(val _variables: Variables) : FMLFeatureInterface {
    val atBottomWhileEnteringText: Boolean by lazy { _variables.getBool("at-bottom-while-entering-text") ?: false }

    override fun toJSONObject() = JSONObject(mapOf("at-bottom-while-entering-text" to atBottomWhileEnteringText))
}
