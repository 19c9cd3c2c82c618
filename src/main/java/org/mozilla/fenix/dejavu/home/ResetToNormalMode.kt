/*
 * Switches the hosting HomeActivity from private browsing back to normal mode, and does nothing
 * when the view's context is not a HomeActivity.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.platform.ComposeView
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.browser.browsingmode.BrowsingMode
import org.mozilla.fenix.browser.browsingmode.DefaultBrowsingModeManager

private fun resetToNormalMode(view: ComposeView) {
    val activity = view.context as? HomeActivity ?: return
    // The manager must be a DefaultBrowsingModeManager, or this cast throws.
    val manager = activity.browsingModeManager as DefaultBrowsingModeManager
    if (manager.mode.isPrivate) {
        manager.mode = BrowsingMode.Normal
    }
}
