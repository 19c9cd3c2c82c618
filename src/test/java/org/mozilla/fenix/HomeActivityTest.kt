/*
 * Launches HomeActivity under Robolectric and checks its start destination, the global home
 * navigation and how the browsing mode is shared. launch marks the first run as done, creates the
 * activity through resume, and idles the main looper. Posted work, such as the first navigation,
 * has therefore run before any check.
 */
package org.mozilla.fenix

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.browser.browsingmode.BrowsingMode
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private fun launch(): HomeActivity {
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun `HomeActivity starts in its Application and shows the home destination`() {
        val activity = launch()

        assertTrue(activity.application is FenixApplication)
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun `the global home action navigates home with its arguments`() {
        val activity = launch()

        activity.navController.navigate(NavGraphDirections.actionGlobalHome(sessionToDelete = "tab-1"))
        // Idling after navigate lets any work the navigation posted run before the back stack is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val entry = activity.navController.currentBackStackEntry!!
        assertEquals(R.id.homeFragment, entry.destination.id)
        assertEquals("tab-1", entry.arguments?.getString("sessionToDelete"))
        // The nav host holds a single fragment after navigating home again.
        assertEquals(1, activity.navHost.childFragmentManager.fragments.size)
    }

    @Test
    fun `private mode is seen by HomeActivity's manager and kept for the next start`() {
        val activity = launch()
        assertEquals(BrowsingMode.Normal, activity.browsingModeManager.mode)

        activity.browsingModeManager.mode = BrowsingMode.Private

        assertEquals(BrowsingMode.Private, activity.components.appStore.state.mode)
        assertEquals(BrowsingMode.Private, activity.settings().lastKnownMode)
        // A newly launched activity starts in the private mode set above.
        assertEquals(BrowsingMode.Private, launch().browsingModeManager.mode)
    }
}
