/*
 * Sends the regular-tabs switch value to DejavuSync.setNormalTabs and returns true so the switch
 * keeps it. The value must be a Boolean.
 */
package org.mozilla.fenix.dejavu.sync

import androidx.preference.Preference

/** Stores whether regular (non-private) tabs are synced too. */
class DejavuAccountSyncNormalTabsListener(
    private val sync: DejavuAccountSync,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        DejavuSync.setNormalTabs(sync.fragment.requireContext(), newValue as Boolean)
        return true
    }
}
