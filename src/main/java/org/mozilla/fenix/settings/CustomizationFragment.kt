package org.mozilla.fenix.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.showToolbar

/**
 * The customize page: how the browser's bars are laid out, and whether the system bars hide over
 * pages. Both are kept in [DejavuSettings]; the argument "preference_to_scroll_to" names a row to
 * bring into view.
 */
open class CustomizationFragment : PreferenceFragmentCompat(), SystemInsetsPaddedFragment {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.customization_preferences, rootKey)
        val settings = DejavuSettings[requireContext()]
        requirePreference<ListPreference>(R.string.pref_key_dejavu_bars_layout).apply {
            entries = LAYOUT_NAMES.map(::getString).toTypedArray()
            entryValues = BarsLayout.entries.map { it.name }.toTypedArray()
            value = settings.barsLayout.value.name
            setOnPreferenceChangeListener { _, picked ->
                settings.setBarsLayout(BarsLayout.valueOf(picked as String))
                true
            }
        }
        requirePreference<SwitchPreference>(R.string.pref_key_dejavu_hide_system_bars).apply {
            isChecked = settings.hideSystemBarsOverPages.value
            setOnPreferenceChangeListener { _, on ->
                settings.setHideSystemBarsOverPages(on as Boolean)
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.dejavu_settings_bars_2))
        arguments?.getString("preference_to_scroll_to")?.let { scrollToPreferenceWithHighlight(it) }
    }
}

/** The names of [BarsLayout]'s entries, in their order. */
private val LAYOUT_NAMES = listOf(R.string.dejavu_bars_actions_bar, R.string.dejavu_bars_top, R.string.dejavu_bars_bottom)
