package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/** **Isolated Content Processes**
 *
 * Nimbus feature that controls Isolated Content Processes and app zygote preloading.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class IsolatedContentProcesses(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		)
	
	/** Whether to preload the main app's zygote.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.IsolatedContentProcesses\.Defaults\.appZygotePreloading]
	 * when the value is not supplied.
	 * */val appZygotePreloading: Boolean by lazy {
	fun appZygotePreloading(): Boolean? {
		return _variables.getBool("app-zygote-preloading")
	}
	// Independent of enabled: this value is read and cached on its own, and both default to false.
	appZygotePreloading() ?: _defaults.appZygotePreloading

}

	/** Whether Isolated Content Processes are enabled. Defaults to off.
	 *
	 * Falls back to [org\.mozilla\.fenix\.nimbus\.IsolatedContentProcesses\.Defaults\.enabled]
	 * when the value is not supplied.
	 * */val enabled: Boolean by lazy {
	fun enabled(): Boolean? {
		return _variables.getBool("enabled")
	}
	enabled() ?: _defaults.enabled

}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		// Both keys match those read from the variables; each value is computed independently, so
		// one may come from the experiment and the other from Defaults.
		val map = mapOf("app-zygote-preloading" to appZygotePreloading,"enabled" to enabled)
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.IsolatedContentProcesses].
	 * */data class Defaults(
		val appZygotePreloading: Boolean = false,
val enabled: Boolean = false
		)


	}
