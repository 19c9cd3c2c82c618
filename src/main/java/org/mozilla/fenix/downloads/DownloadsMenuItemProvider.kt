/*
 * Publishes a downloads entry for the menu whose icon carries a badge while the app state lists a
 * downloads notification. App state is reduced to that one flag, and a new menu item is built only
 * when the flag changes. The item it builds emits the same event that this provider claims.
 * Handling that event clears the notification, which flows back through the state and republishes
 * the item without its badge, and then opens the downloads screen.
 */
package org.mozilla.fenix.downloads

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mozilla.components.compose.base.text.Text
import mozilla.components.compose.menu.data.MenuItem
import mozilla.components.compose.menu.data.StandardMenuItem
import mozilla.components.compose.menu.store.MenuEvent
import mozilla.components.compose.menu.ui.MenuItemIconRes
import org.mozilla.fenix.R
import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications
import org.mozilla.fenix.components.menu.DefaultMenuHost
import org.mozilla.fenix.components.menu.MenuItemProvider
import org.mozilla.fenix.components.menu.store.MenuAction
import mozilla.components.ui.icons.R as iconsR

/**
 * Downloads menu item for the menu.
 */
class DownloadsMenuItemProvider(
    private val appStore: AppStore,
    lifecycleScope: LifecycleCoroutineScope,
) : MenuItemProvider {
    /**
     * Eager sharing collects in the lifecycle scope until it is cancelled, even with no
     * subscribers. The initial item is built from the current state, so the first read already
     * shows the right badge.
     */
    override val itemFlow: StateFlow<MenuItem> =
        appStore.stateFlow
            .map { it.supportedMenuNotifications.contains(SupportedMenuNotifications.Downloads) }
            .distinctUntilChanged()
            .map { createMenuItem(hasBadge = it) }
            .stateIn(
                scope = lifecycleScope,
                started = SharingStarted.Eagerly,
                initialValue = createMenuItem(
                    hasBadge = appStore.state.supportedMenuNotifications.contains(SupportedMenuNotifications.Downloads),
                ),
            )

    /**
     * Plain equality, so only this one navigate event is claimed.
     */
    override fun handles(event: MenuEvent): Boolean = event == MenuAction.Navigate.Downloads

    /**
     * The event is not inspected here; every accepted event opens downloads, whose badge has then
     * been seen.
     */
    override fun onEvent(event: MenuEvent, host: DefaultMenuHost) {
        // Removing the notification updates the state flow above, so the badge clears on the next
        // emission.
        appStore.dispatch(AppAction.MenuNotification.RemoveMenuNotification(SupportedMenuNotifications.Downloads))
        host.navigate(ActionOnlyNavDirections(R.id.action_global_downloadsFragment))
    }

    /**
     * The event is the one checked in handles, so a click on this item is routed back to onEvent.
     */
    private fun createMenuItem(hasBadge: Boolean) = StandardMenuItem(
        label = Text.Resource(R.string.library_downloads),
        event = MenuAction.Navigate.Downloads,
        startIcon = MenuItemIconRes(drawableResId = iconsR.drawable.mozac_ic_download_24, hasBadge = hasBadge),
    )
}
