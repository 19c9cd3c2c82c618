/*
 * Opens the trust panel for a tab. Stored site permissions for the tab's origin are looked up on
 * the IO dispatcher, and then the tracking protection exception check runs. Navigation happens
 * only if the current destination is still in SiteDetailsOrigins.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.support.ktx.kotlin.getOrigin
import mozilla.components.support.ktx.kotlin.isContentUrl
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components

internal fun openSiteDetails(
    components: Components,
    tab: TabSessionState,
    scope: CoroutineScope,
    navController: NavController,
) {
    scope.launch {
        // This stays null when the URL yields no origin, because the lookup sits inside ?.let.
        val permission = withContext(Dispatchers.IO) {
            tab.content.url.getOrigin()?.let {
                components.core.geckoSitePermissionsStorage.findSitePermissionsBy(
                    it,
                    tab.content.private,
                )
            }
        }
        // The exception result arrives through a callback, so navigation is launched again in the
        // same scope.
        components.useCases.trackingProtectionUseCases.containsException(tab.id) { isException ->
            scope.launch {
                // only navigate while still on a screen the trust panel may be opened from
                if (navController.currentDestination?.id !in SiteDetailsOrigins) return@launch
                // Tracking protection counts as on only when it is enabled for the tab and the
                // site has no exception. Popping to browserFragment, not inclusive, keeps the
                // browser screen under the panel.
                navController.navigate(
                    NavGraphDirections.actionGlobalTrustPanelFragment(
                        tab.id,
                        tab.content.title,
                        tab.content.url,
                        tab.content.securityInfo.isSecure,
                        permission,
                        tab.content.securityInfo.certificate,
                        tab.content.permissionHighlights,
                        tab.trackingProtection.enabled && !isException,
                        tab.content.url.isContentUrl(),
                    ),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.browserFragment, false)
                        .build(),
                )
            }
        }
    }
}
