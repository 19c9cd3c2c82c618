package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature Variables class for feature: shakeToSummarize. No built file reads one of its variables yet.
 */
class ShakeToSummarize(val _variables: Variables) : FMLFeatureInterface {
    override fun toJSONObject() = JSONObject()
}
