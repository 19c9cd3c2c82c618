package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/** **Homepage Customization**
 *
 * Nimbus feature that configures whether individual homepage sections can be customized.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class HomepageCustomization(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		)
	
	/** Whether homepage sections can be customized.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.HomepageCustomization\.Defaults\.enabled]
	 * when the value is not supplied.
	 * */val enabled: Boolean by lazy {
	// The local function shadows the property name, so the call below reads the variable instead
	// of recursing into the lazy property.
	fun enabled(): Boolean? {
		return _variables.getBool("enabled")
	}
	// Computed once on first read; a missing value gives false.
	enabled() ?: _defaults.enabled

}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		val map = mapOf("enabled" to enabled)
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.HomepageCustomization].
	 * */data class Defaults(
		val enabled: Boolean = false
		)

}
