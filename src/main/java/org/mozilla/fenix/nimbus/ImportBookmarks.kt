package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/** **Importing Bookmarks from other Browsers**
 *
 * Nimbus feature that controls importing bookmarks from other browsers.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class ImportBookmarks(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		)
	
	/** Whether the feature is enabled.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.ImportBookmarks\.Defaults\.enabled]
	 * when the value is not supplied.
	 * */val enabled: Boolean by lazy {
	fun enabled(): Boolean? {
		return _variables.getBool("enabled")
	}
	// Only an absent value falls back to true; a supplied false disables importing. Computed once
	// and cached.
	enabled() ?: _defaults.enabled

}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		// Reading enabled here triggers the lazy lookup if it has not run yet.
		val map = mapOf("enabled" to enabled)
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.ImportBookmarks].
	 * */data class Defaults(
		val enabled: Boolean = true
		)


	}
