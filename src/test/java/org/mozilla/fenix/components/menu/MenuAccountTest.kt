/*
 * Opens the real menu dialog over HomeActivity under Robolectric and checks that its store starts
 * without an account. It then signs in through the account manager and checks that the store picks
 * up the account while the dialog stays open. Each step idles the main looper so that queued
 * navigation and store updates run before the assertions.
 */
package org.mozilla.fenix.components.menu

import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu's store follows the account: it holds it once someone signs in. */
@RunWith(RobolectricTestRunner::class)
class MenuAccountTest {
    @Test
    fun `a sign-in while the menu is open puts the account in the menu's store`() {
        // Runs before the activity is built, so the activity starts from reset singletons with the
        // first run done.
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.navController.navigate(R.id.action_global_menuDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.navHost.childFragmentManager.fragments.filterIsInstance<MenuDialogFragment>().single()
        assertNull(fragment.menuStore.state.account)

        // The idle that follows lets the sign-in reach the menu store.
        activity.components.backgroundServices.accountManager.signInLocally("reader@example.org")
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(fragment.menuStore.state.account)
    }
}
