/*
 * Checks that NavigationEvent.Dismiss, dispatched straight to the menu fragment's store, closes
 * the menu and returns the nav controller to homeFragment. It does this once for the plain menu
 * and once for the floating menu opened from the bar. openMenu builds and verifies the shared
 * setup: it resets first-run state, starts HomeActivity, navigates to the menu with the from-bar
 * flag, idles the main looper, and checks that the menu is current and its dialog shows.
 */
package org.mozilla.fenix.components.menu

import android.os.Looper
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.store.NavigationEvent
import org.mozilla.fenix.dejavu.menu.DejavuMenu
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class MenuNavigationEventsTest {
    /**
     * Returns the activity and the single MenuDialogFragment, so each test can dispatch to its
     * store and read the nav state.
     */
    private fun openMenu(fromBar: Boolean): Pair<HomeActivity, MenuDialogFragment> {
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.navController.navigate(R.id.action_global_menuDialogFragment, bundleOf("dejavu_menu_from_bar" to fromBar))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the nav host holds no menu fragment or more than one.
        val fragment = activity.navHost.childFragmentManager.fragments.filterIsInstance<MenuDialogFragment>().single()
        assertEquals(R.id.menuDialogFragment, activity.navController.currentDestination?.id)
        assertTrue(fragment.dialog!!.isShowing)
        return activity to fragment
    }

    @Test
    fun `a dismiss event dispatched to the menu store closes the menu`() {
        val (activity, fragment) = openMenu(fromBar = false)

        fragment.menuStore.dispatch(NavigationEvent.Dismiss)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun `a dismiss event on the floating menu goes back through its dialog`() {
        val (activity, fragment) = openMenu(fromBar = true)
        // The flag's effect is checked first: with fromBar the dialog must be a FloatingMenuDialog
        // before its dismiss is tested.
        assertTrue(fragment.dialog is DejavuMenu.FloatingMenuDialog)

        fragment.menuStore.dispatch(NavigationEvent.Dismiss)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }
}
