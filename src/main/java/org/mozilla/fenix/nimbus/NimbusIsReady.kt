package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature Variables class for feature: nimbusIsReady.
 * @property eventCount - How many times the SDK records that it is ready
 */
class NimbusIsReady(val _variables: Variables) : FMLFeatureInterface {
    val eventCount: Int by lazy { _variables.getInt("event-count") ?: 1 }

    override fun toJSONObject() = JSONObject(mapOf("event-count" to eventCount))
}
