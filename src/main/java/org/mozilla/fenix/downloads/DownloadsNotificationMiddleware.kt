/*
 * Adds the Downloads menu badge when an update moves a download into COMPLETED. The previous
 * status is read before the reducer runs, and the new one is checked after.
 */
package org.mozilla.fenix.downloads

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications

/** Badges the menu's Downloads entry when a download completes. */
class DownloadsNotificationMiddleware(private val appStore: () -> AppStore) : Middleware<BrowserState, BrowserAction> {
    override fun invoke(store: Store<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        // This is null for any action that is not an update. For an update whose download is not
        // yet in the state, the comparison gives false, so a first update that is already
        // completed still badges.
        val wasCompleted = (action as? DownloadAction.UpdateDownloadAction)
            ?.let { store.state.downloads[it.download.id]?.status == DownloadState.Status.COMPLETED }
        next(action)
        // wasCompleted can only be false for an update action, so this cast is reached only for
        // updates.
        if (wasCompleted == false && (action as DownloadAction.UpdateDownloadAction).download.status == DownloadState.Status.COMPLETED) {
            appStore().dispatch(AppAction.MenuNotification.AddMenuNotification(SupportedMenuNotifications.Downloads))
        }
    }
}
