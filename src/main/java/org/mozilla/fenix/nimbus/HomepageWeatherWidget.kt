package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/** **Weather Widget**
 *
 * Nimbus feature that controls the weather widget on the homepage.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class HomepageWeatherWidget(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		)
	
	/** Whether the weather widget is enabled.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.HomepageWeatherWidget\.Defaults\.enabled]
	 * when the value is not supplied.
	 * */val enabled: Boolean by lazy {
	fun enabled(): Boolean? {
		return _variables.getBool("enabled")
	}
	// Default is false, so the widget stays off unless the experiment supplies true. Cached after
	// first access.
	enabled() ?: _defaults.enabled

}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		// The key matches the one read from the variables, so the output uses the same name as the
		// input.
		val map = mapOf("enabled" to enabled)
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.HomepageWeatherWidget].
	 * */data class Defaults(
		val enabled: Boolean = false
		)
}
