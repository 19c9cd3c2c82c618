package org.mozilla.fenix.library.recentlyclosed

import androidx.navigation.NavController

/** Runs the recently closed tabs list's actions, moving to other screens through [navController]. */
class DefaultRecentlyClosedController(
    val navController: NavController,
)
