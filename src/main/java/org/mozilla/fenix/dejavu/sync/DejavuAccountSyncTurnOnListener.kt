package org.mozilla.fenix.dejavu.sync

import androidx.preference.Preference

/** Asks for sync to be turned on and starts a sync right away. */
class DejavuAccountSyncTurnOnListener : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // The flag is set before the sync starts, so that sync sees the request.
        DejavuSync.turnOnRequested = true
        DejavuSync.syncNow()
        return true
    }
}
