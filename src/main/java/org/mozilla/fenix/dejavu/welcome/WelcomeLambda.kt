/*
 * Shared navigation and semantics values: animOptions fades screens in and out, including on back
 * navigation, and emptySemantics sets nothing.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import org.mozilla.fenix.R

val animOptions: (NavOptionsBuilder) -> Unit = {
    it.anim {
        enter = R.anim.fade_in; exit = R.anim.fade_out
        popEnter = R.anim.fade_in; popExit = R.anim.fade_out
    }
}

val emptySemantics: SemanticsPropertyReceiver.() -> Unit = {}
