// Stand-in for the experiments SDK's web-engine preference that a feature variable sets, its branch, and
// the app's handler that sets such preferences.
package org.mozilla.experiments.nimbus.internal

data class GeckoPref(val pref: String, val branch: PrefBranch)

enum class PrefBranch { DEFAULT, USER }

/** Sets the engine preferences that experiments give values to. */
fun interface GeckoPrefHandler {
    fun setGeckoPrefs(prefs: Map<GeckoPref, Any>)
}
