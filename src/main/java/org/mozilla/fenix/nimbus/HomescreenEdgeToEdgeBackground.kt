package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/** **Home Screen Edge-to-Edge Background**
 *
 * Nimbus feature that controls whether the homepage background image appears edge-to-edge.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class HomescreenEdgeToEdgeBackground(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		)
	
	/** Whether to show edge-to-edge background.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.HomescreenEdgeToEdgeBackground\.Defaults\.enabled]
	 * when the value is not supplied.
	 * */val enabled: Boolean by lazy {
	// Local function; it shadows the property inside the lazy block, so no recursion occurs.
	fun enabled(): Boolean? {
		return _variables.getBool("enabled")
	}
	// Defaults to true, so the edge-to-edge background shows unless the experiment explicitly
	// supplies false. The result is cached after the first read.
	enabled() ?: _defaults.enabled

}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		val map = mapOf("enabled" to enabled)
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.HomescreenEdgeToEdgeBackground].
	 * */data class Defaults(
		val enabled: Boolean = true
		)


	}
