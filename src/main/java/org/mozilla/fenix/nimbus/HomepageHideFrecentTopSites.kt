package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/** **Homepage Hide Frecent Top Sites**
 *
 * Nimbus feature that controls hiding frecent top sites from the homepage.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class HomepageHideFrecentTopSites(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		)
	
	/** Whether the frecent top sites are hidden from the homepage.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.HomepageHideFrecentTopSites\.Defaults\.enabled]
	 * when the value is not supplied.
	 * */val enabled: Boolean by lazy {
	fun enabled(): Boolean? {
		return _variables.getBool("enabled")
	}
	// Evaluated once, on first access; later reads, including toJSONObject, reuse the cached
	// result even if the variables change.
	enabled() ?: _defaults.enabled

}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		// Reading enabled here forces the lazy lookup, so the output holds the fallback false when
		// nothing was supplied.
		val map = mapOf("enabled" to enabled)
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.HomepageHideFrecentTopSites].
	 * */data class Defaults(
		val enabled: Boolean = false
		)
}
