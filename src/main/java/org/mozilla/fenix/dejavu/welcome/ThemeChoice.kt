package org.mozilla.fenix.dejavu.welcome

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import org.mozilla.fenix.R

/** The app theme offered on the welcome's theme page, with its [label] and night [mode]. */
enum class ThemeChoice(@param:StringRes val label: Int, val mode: Int) {
    LIGHT(R.string.dejavu_welcome_theme_light, AppCompatDelegate.MODE_NIGHT_NO),
    DARK(R.string.dejavu_welcome_theme_dark, AppCompatDelegate.MODE_NIGHT_YES),
    DEVICE(R.string.dejavu_welcome_theme_device, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
}
