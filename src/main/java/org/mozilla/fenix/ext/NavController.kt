package org.mozilla.fenix.ext

import androidx.navigation.NavController
import org.mozilla.fenix.R

/** Shows the browser, unless it is already the current destination. */
fun NavController.openToBrowser() {
    if (currentDestination?.id != R.id.browserFragment) {
        navigate(R.id.action_global_browser)
    }
}
