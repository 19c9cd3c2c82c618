package org.mozilla.fenix.components.menu

import android.app.Activity
import org.mozilla.fenix.ext.components

/** Closes every tab of [fragment]'s app, then quits [activity]. */
internal suspend fun deleteBrowsingDataAndQuit(fragment: MenuDialogFragment, activity: Activity) {
    activity.components.useCases.tabsUseCases.removeAllTabs(recoverable = false)
    fragment.dismissAllowingStateLoss()
    activity.finishAndRemoveTask()
}
