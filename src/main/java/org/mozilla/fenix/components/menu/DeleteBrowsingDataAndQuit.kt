package org.mozilla.fenix.components.menu

import android.app.Activity
import androidx.navigation.fragment.findNavController
import mozilla.components.browser.state.selector.selectedTab
import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.ext.components

/**
 * Closes [fragment] and clears the data chosen for clearing from the shown page, then quits
 * [activity]: as the clear and quit entry does from a side button, on the home once the tab has
 * zoomed out.
 */
internal suspend fun deleteBrowsingDataAndQuit(fragment: MenuDialogFragment, activity: Activity) {
    val tab = activity.components.core.store.state.selectedTab ?: return
    val controller = fragment.findNavController()
    fragment.dismissAllowingStateLoss()
    ClearData.runFromPage(activity, tab, controller, true) {}
}
