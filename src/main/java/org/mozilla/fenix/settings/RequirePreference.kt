package org.mozilla.fenix.settings

import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/** The preference whose key is the string [key]; it must be on this screen. */
fun <T : Preference> PreferenceFragmentCompat.requirePreference(@StringRes key: Int): T =
    requireNotNull(findPreference<T>(getString(key))) { "No preference ${getString(key)}" }
