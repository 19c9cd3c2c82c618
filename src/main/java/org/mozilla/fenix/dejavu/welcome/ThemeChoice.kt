package org.mozilla.fenix.dejavu.welcome

import androidx.annotation.StringRes
import org.mozilla.fenix.R

/** The app theme offered on the welcome's theme page, with its [label]. */
enum class ThemeChoice(@param:StringRes val label: Int) {
    LIGHT(R.string.dejavu_welcome_theme_light),
    DARK(R.string.dejavu_welcome_theme_dark),
    DEVICE(R.string.dejavu_welcome_theme_device),
}
