/*
 * Runs one of three no-argument actions chosen by classId and returns the result as Any. The
 * actions are recording the VPN proxy-unavailable metric and opening the IP protection unavailable
 * dialog, reporting whether a toolbar menu button has a click event, or dispatching
 * AddFolderClicked to a bookmarks store.
 */
package org.mozilla.fenix.home

import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarMenuItem
import org.mozilla.fenix.GleanMetrics.Vpn
import org.mozilla.fenix.R
import org.mozilla.fenix.bookmarks.AddFolderClicked
import org.mozilla.fenix.bookmarks.BookmarksStore

class HomeFragmentExternalSyntheticLambda21(
    private val target: Any,
    private val classId: Byte
) : () -> Any {
    override fun invoke(): Any {
        // Only ids 0 and 1 are matched, so any other id, such as 2 or -1, goes to the bookmarks
        // branch.
        when (classId.toInt()) {
            0 -> {
                val homeFragment = target as HomeFragment
                Vpn.proxyUnavailable.record()
                homeFragment.findNavController().navigate(R.id.action_global_ip_protection_unavailable_dialog, bundleOf(), null)
                return Unit
            }
            1 -> {
                val browserToolbarMenuItemButton = target as BrowserToolbarMenuItem
                // The target must be a BrowserToolbarMenuButton, or this cast throws
                // ClassCastException.
                return (browserToolbarMenuItemButton as BrowserToolbarMenuItem.BrowserToolbarMenuButton).onClick != null
            }
            else -> {
                (target as BookmarksStore).dispatch(AddFolderClicked)
                return Unit
            }
        }
    }
}
