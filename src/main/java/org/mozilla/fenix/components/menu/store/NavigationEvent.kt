package org.mozilla.fenix.components.menu.store

import android.app.PendingIntent

/** A navigation the menu asks its host for; dispatched to the [MenuStore], it reaches [MenuStore.navigationEvents]. */
sealed interface NavigationEvent : MenuAction {
    /** Opens [params]'s URL in a new tab in the browser. */
    data class OpenToBrowser(val params: BrowserNavigationParams) : NavigationEvent
    data class SendPendingIntentWithUrl(val intent: PendingIntent, val url: String?) : NavigationEvent
    data object DeleteBrowsingDataAndQuit : NavigationEvent
    data object Dismiss : NavigationEvent
}

/** Where the browser should go: a URL or search terms. */
data class BrowserNavigationParams(val url: String?)
