package org.mozilla.fenix.home

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import mozilla.appservices.places.BookmarkRoot
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.accounts.FenixFxAEntryPoint

/**
 * Opens the pages the home screen leads to. A page the navigation graph doesn't hold yet is not
 * opened.
 */
class HomeFragmentClickHandler(private val turnOnSync: (() -> Any?)? = null, private val navController: () -> NavController) {

    private fun navigate(@IdRes id: Int, args: Bundle? = null) {
        val controller = navController()
        val from = controller.currentDestination ?: return
        if (from.getAction(id) != null || controller.graph.findNode(id) != null) controller.navigate(id, args)
    }

    private fun navigate(directions: NavDirections) = navigate(directions.actionId, directions.arguments)

    /** The browser, showing the tab [tabId]. */
    fun openTab(tabId: String) = navigate(NavGraphDirections.actionGlobalBrowser(tabId))

    /** The search screen, to search or type an address. */
    fun onSearch() = navigate(R.id.action_global_dejavuSearch)

    /** Sync sign-in, through the home's own opener (HomeFragmentExternalSyntheticLambda28) where it is given. */
    fun onAccount() {
        val open = turnOnSync
        if (open != null) open() else navigate(NavGraphDirections.actionGlobalTurnOnSync(FenixFxAEntryPoint.NewUserOnboarding))
    }

    fun onSettings() = navigate(R.id.settingsFragment)

    fun onDownloads() = navigate(R.id.action_global_downloadsFragment)

    fun onExtensions() = navigate(R.id.extensionsFragment)

    fun onBookmarks() = navigate(NavGraphDirections.actionGlobalBookmarkFragment(BookmarkRoot.Mobile.id))

    fun onHistory() = navigate(R.id.historyFragment)

    fun onManageContainers() = navigate(R.id.dejavu_containers_graph)
}
