package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature Variables class for feature: networkingBannedPorts. No built file reads one of its variables yet.
 */
class NetworkingBannedPorts(val _variables: Variables) : FMLFeatureInterface {
    override fun toJSONObject() = JSONObject()
}
