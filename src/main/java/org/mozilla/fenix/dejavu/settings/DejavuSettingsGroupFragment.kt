package org.mozilla.fenix.dejavu.settings

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.ext.showToolbar
import org.mozilla.fenix.settings.scrollToPreferenceWithHighlight
import org.mozilla.fenix.utils.Settings

/**
 * Base for the small "group" settings pages. A group page is just a plain list of rows;
 * tapping a row opens that topic's existing submenu. Each page declares its links once ([entries]).
 */
abstract class DejavuSettingsGroupFragment(
    @XmlRes private val preferences: Int,
    @StringRes private val title: Int,
    @IdRes private val destination: Int,
) : PreferenceFragmentCompat(), SystemInsetsPaddedFragment {

    /** One subpage row: [key] is its preference key, [opens] the destination it leads to. */
    class Entry(@StringRes val key: Int, @IdRes val opens: Int)

    /** The subpage rows of this page. */
    internal abstract val entries: List<Entry>

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferences, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Keys are compared as resolved strings. Rows not listed in entries fall through to the
        // default preference handling.
        val entry = entries.find { getString(it.key) == preference.key }
            ?: return super.onPreferenceTreeClick(preference)
        val navController = findNavController()
        // A tap that arrives after this page is no longer the current destination, such as a quick
        // second tap, is ignored instead of navigating again.
        if (navController.currentDestination?.id == destination) {
            navController.navigate(entry.opens, null, SETTINGS_SLIDE)
        }
        // Returning true even when navigation was skipped keeps the default handler from also
        // acting on the row.
        return true // Consumed either way
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(title))
        update(requireComponents.settings)
        // Runs after update(), so the highlighted row already shows its summary. It repeats on
        // every resume while the argument is present.
        arguments?.getString("preference_to_scroll_to")?.let { scrollToPreferenceWithHighlight(it) }
    }

    /** Refreshes the rows' value summaries. */
    protected abstract fun update(settings: Settings)
}
