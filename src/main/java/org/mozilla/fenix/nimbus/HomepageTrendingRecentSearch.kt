package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/** **Homepage Trending Recent Search**
 *
 * Nimbus feature that controls trending and recent searches on the homepage.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class HomepageTrendingRecentSearch(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		)
	
	/** If the feature should be enabled.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.HomepageTrendingRecentSearch\.Defaults\.enabled]
	 * when the value is not supplied.
	 * */val enabled: Boolean by lazy {
	// Named like the property but local, so this call resolves to the function, not the lazy
	// value.
	fun enabled(): Boolean? {
		return _variables.getBool("enabled")
	}
	// Only a null from getBool falls back; an explicit false from the experiment stays false,
	// although the default is true.
	enabled() ?: _defaults.enabled

}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		val map = mapOf("enabled" to enabled)
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.HomepageTrendingRecentSearch].
	 * */data class Defaults(
		val enabled: Boolean = true
		)
}
