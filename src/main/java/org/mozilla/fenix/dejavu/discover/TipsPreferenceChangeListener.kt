/*
 * Passes a preference toggle to Tips.setEnabled: turning tips on forgets seen and closed tips, and
 * turning them off hides the shown tip.
 */
package org.mozilla.fenix.dejavu.discover

import androidx.preference.Preference
import org.mozilla.fenix.dejavu.settings.DejavuSettings

class TipsPreferenceChangeListener(private val settings: DejavuSettings) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Anything but Boolean true, null included, counts as off.
        val value = newValue == true
        Tips.setEnabled(settings, value)
        return true
    }
}
