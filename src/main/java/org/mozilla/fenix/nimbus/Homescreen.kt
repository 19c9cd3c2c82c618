package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface
import org.mozilla.experiments.nimbus.internal.mapKeysNotNull
import org.mozilla.experiments.nimbus.internal.mergeWith

/** **Homescreen**
 *
 * Nimbus feature that configures which sections are enabled on the home screen.
 * Values not supplied by the experiment fall back to [Defaults].
 */

class Homescreen(
	val _variables: Variables
): FMLFeatureInterface {
	val _defaults: Defaults =
			Defaults(
		sectionsEnabled = mapOf(HomeScreenSection.TOP_SITES to true, HomeScreenSection.JUMP_BACK_IN to true, HomeScreenSection.POCKET to true, HomeScreenSection.POCKET_SPONSORED_STORIES to true, HomeScreenSection.SYNCED_TABS to true, HomeScreenSection.COLLECTIONS to true, HomeScreenSection.PRIVACY_REPORT to true)
		)
	
	/** Whether each [HomeScreenSection] is enabled.
	 *
	 * Supplied values are merged over
	 * [org\.mozilla\.fenix\.nimbus\.Homescreen\.Defaults\.sectionsEnabled],
	 * which enables all sections.
	 * */val sectionsEnabled: Map<HomeScreenSection, Boolean> by lazy {
	fun sectionsEnabled(): Map<HomeScreenSection, Boolean>? {
		// Keys are converted with HomeScreenSection::enumValue; entries for which that yields no
		// section are dropped.
		return _variables.getBoolMap("sections-enabled")?.mapKeysNotNull(HomeScreenSection::enumValue)
	}

	// With supplied values merged over the defaults, a map that disables only POCKET yields all
	// seven sections with only POCKET false. No supplied map gives the defaults unchanged.
	sectionsEnabled()?.mergeWith(_defaults.sectionsEnabled) ?: _defaults.sectionsEnabled
}

	/** Serializes the current feature values to a [JSONObject].
	* */override fun toJSONObject(): JSONObject {
		// Keys are written using each section's name.
		val map = mapOf("sections-enabled" to sectionsEnabled.mapKeysNotNull(HomeScreenSection::name))
		return JSONObject(map)
	}


	/** Default values for [org\.mozilla\.fenix\.nimbus\.Homescreen].
	 * */data class Defaults(
		val sectionsEnabled: Map<HomeScreenSection, Boolean>
		)}
