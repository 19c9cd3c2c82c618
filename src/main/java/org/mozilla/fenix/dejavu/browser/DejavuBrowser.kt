/*
 * Provides two browser-screen actions: closing the shown tab and opening the Dejavu menu dialog
 * through the navigation controller. closeShownTab looks up the tab's parent in the store to
 * choose between a plain removal and a zoom-out path that also leads home. openDejavuMenu acts
 * only when the browser fragment is the current destination, then builds one argument bundle that
 * merges the menu dialog's standard arguments with Dejavu-specific keys before navigating.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import java.io.Serializable
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.R
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.components.menu.MenuAccessPoint
import org.mozilla.fenix.components.metrics.MetricsUtils
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips
import org.mozilla.fenix.dejavu.menu.DejavuMenu
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

/**
 * Closes [state]. A tab whose parent is still open is removed in place; otherwise the tab
 * zooms out, is removed and the app navigates home.
 */
fun closeShownTab(components: Components, controller: NavController, state: TabSessionState) {
    val tabId = state.id
    val parentId = state.parentId
    // A null parentId and a parentId whose tab is no longer in the store both fall to the zoom-out
    // branch; for example, a tab opened from a since-closed tab zooms out and goes home.
    when (if (parentId != null) components.core.store.state.findTab(parentId) else null) {
        null -> TabZoom.zoomOut(tabId, {
            components.useCases.tabsUseCases.removeTab.invoke(state.id)
        }, {
            val home = NavGraphDirections.ActionGlobalHome(null, null, MetricsUtils.Source.NONE, false, false)
            controller.navigate(home)
        })
        else -> components.useCases.tabsUseCases.removeTab.invoke(tabId)
    }
}

fun openDejavuMenu(controller: NavController, opening: DejavuMenu.Opening = DejavuMenu.Opening.MENU, split: SplitOrientation? = null) {
    val accesspoint = MenuAccessPoint.Browser
    val actionId = R.id.action_global_menuDialogFragment
    // The menu opens only from the browser fragment; with no current destination or any other
    // destination the call returns without effect.
    val currentDestination = controller.currentDestination ?: return
    if (currentDestination.id != R.id.browserFragment) return
    // Only the default MENU opening marks the page-menu tip done; other openings leave it pending.
    if (opening == DejavuMenu.Opening.MENU) Tips.done(Tip.PAGE_MENU)

    val dejavuMenuFromBarArg = Bundle()
    dejavuMenuFromBarArg.putBoolean("dejavu_menu_from_bar", true)
    dejavuMenuFromBarArg.putString("dejavu_menu_opening", opening.name)
    // The split key is written only when an orientation is given, so the menu can tell its absence
    // from any value.
    if (split != null) {
        dejavuMenuFromBarArg.putString("dejavu_menu_split_way", split.name)
    }
    val args = Bundle()
    with(args) {
        // The access point's type is checked at runtime: Parcelable is preferred over
        // Serializable, and a type that is neither throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(MenuAccessPoint::class.java)) {
            putParcelable("accesspoint", accesspoint as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MenuAccessPoint::class.java)) {
            putSerializable("accesspoint", accesspoint)
        } else {
            throw UnsupportedOperationException(MenuAccessPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        val __sessionId = null
        putString("customTabSessionId", __sessionId)
        val __isSandboxCustomTab = false
        putBoolean("isSandboxCustomTab", __isSandboxCustomTab)
    }
    // Merged last, so a Dejavu key would overwrite a standard key of the same name.
    args.putAll(dejavuMenuFromBarArg)
    controller.navigate(actionId, args, null)
}
