package org.mozilla.fenix.dejavu.settings

import androidx.navigation.navOptions
import org.mozilla.fenix.R

/**
 * The slide-in/slide-out navigation animation shared by the settings pages.
 */
val SETTINGS_SLIDE = navOptions {
    // Pop animations mirror the forward ones, so going back slides the opposite way.
    anim {
        enter = R.anim.slide_in_right
        exit = R.anim.slide_out_left
        popEnter = R.anim.slide_in_left
        popExit = R.anim.slide_out_right
    }
}
