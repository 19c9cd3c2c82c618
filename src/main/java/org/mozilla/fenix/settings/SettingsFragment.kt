/*
 * Sets up the root settings page. The base class gets the preference XML, the title string and
 * this page's destination id, and entries pairs each row's key with the destination that row
 * opens. Once the view exists, the More menu row is marked with one NewThing and then followed for
 * the life of the view.
 */
package org.mozilla.fenix.settings

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.discover.NewThing
import org.mozilla.fenix.dejavu.discover.NewThings
import org.mozilla.fenix.dejavu.settings.DejavuSettingsGroupFragment
import org.mozilla.fenix.utils.Settings

/** The settings' first page (the settingsFragment destination): a row for each page of settings. */
class SettingsFragment : DejavuSettingsGroupFragment(
    R.xml.settings_preferences,
    R.string.dejavu_settings,
    R.id.settingsFragment,
) {
    /**
     * Eight rows. Each first argument is the string resource of a row's preference key, and each
     * second is a navigation destination or graph id.
     */
    override val entries = listOf(
        Entry(R.string.pref_key_dejavu_tabs_workspaces, R.id.dejavuTabsWorkspacesFragment),
        Entry(R.string.pref_key_dejavu_bars, R.id.customizationFragment),
        Entry(R.string.pref_key_dejavu_more_menu, R.id.dejavu_more_menu_graph),
        Entry(R.string.pref_key_dejavu_tab_actions, R.id.dejavuTabActionsFragment),
        Entry(R.string.pref_key_dejavu_tracking_protection, R.id.dejavuTrackingProtectionFragment),
        Entry(R.string.pref_key_dejavu_passwords_language, R.id.dejavuPasswordsLanguageFragment),
        Entry(R.string.pref_key_dejavu_account, R.id.accountSettingsFragment),
        Entry(R.string.pref_key_nimbus_experiments, R.id.nimbusExperimentsFragment),
    )

    /**
     * No row on this page shows a value read from Settings, so there is nothing to refresh.
     */
    override fun update(settings: Settings) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The More menu row shows a "new" dot until its clear data entries have been seen.
        findPreference<Preference>(getString(R.string.pref_key_dejavu_more_menu))?.let { pref ->
            NewThings.mark(pref, NewThing.CLEAR_DATA_ENTRIES)
            // It is given viewLifecycleOwner, so the following is tied to the view's lifecycle
            // rather than the fragment's.
            NewThings.follow(viewLifecycleOwner, pref)
        }
    }
}
