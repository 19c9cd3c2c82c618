package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface
import org.mozilla.fenix.dejavu.menu.ChannelIdParams
import org.mozilla.fenix.dejavu.menu.FeatureEnablerParams

/**
 * Feature Variables class for feature: searchExtraParams.
 */
class SearchExtraParams(val _variables: Variables) : FMLFeatureInterface {
    /** The fallback for every variable that Nimbus leaves unset. */
    val _defaults: Defaults = Defaults()

    /** Default values, used where there is no value set by nimbus. */
    data class Defaults(
        val channelId: Map<String, String> = emptyMap(),
        val featureEnabler: Map<String, String> = emptyMap(),
    )

    /** The "channel-id" parameters, merged over the defaults. */
    val channelId: Map<String, String> by lazy(ChannelIdParams(this))

    /** The "feature-enabler" parameters, merged over the defaults. */
    val featureEnabler: Map<String, String> by lazy(FeatureEnablerParams(this))

    override fun toJSONObject() = JSONObject(mapOf("channel-id" to JSONObject(channelId), "feature-enabler" to JSONObject(featureEnabler)))
}
