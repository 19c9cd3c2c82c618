package org.mozilla.fenix.dejavu.browser

import mozilla.components.concept.engine.preferences.BrowserPreference

/**
 * Hands [callback] the names of the prefs the user has changed from their defaults.
 */
internal class ChangedProtectionPrefs(
    private val callback: (Set<String>) -> Unit,
) : (List<BrowserPreference<*>>) -> Unit {
    override fun invoke(prefs: List<BrowserPreference<*>>) {
        // An empty list still calls back, with an empty set.
        val changed = prefs.filter { it.hasUserChangedValue }.map { it.pref }.toSet()
        callback(changed)
    }
}
