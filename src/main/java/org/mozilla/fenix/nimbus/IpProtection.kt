package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature Variables class for feature: ipProtection.
 * @property enabled - Offers IP protection: the home shows its prompt once. Off unless an experiment sets it.
 */
class IpProtection(val _variables: Variables) : FMLFeatureInterface {
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: false }

    override fun toJSONObject() = JSONObject(mapOf("enabled" to enabled))
}
