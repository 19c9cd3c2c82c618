/*
 * Launches HomeActivity with first run marked done and navigates straight to the experiments
 * destination. It then drains the main looper and checks that the nav host's primary fragment is a
 * resumed NimbusExperimentsFragment with a view, and that the action bar is showing the
 * experiments title.
 */
package org.mozilla.fenix.nimbus

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class NimbusExperimentsFragmentTest {
    @Test
    fun `the experiments destination shows the experiments screen under its title`() {
        // Called before the activity is built, so the activity starts past first run.
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        activity.navController.navigate(R.id.nimbusExperimentsFragment)
        // The navigation completes through tasks queued on the main looper, so the looper is
        // drained before the fragment is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is NimbusExperimentsFragment && fragment.isResumed && fragment.view != null)
        assertEquals(activity.getString(R.string.preferences_nimbus_experiments), activity.supportActionBar?.title)
        assertTrue(activity.supportActionBar!!.isShowing)
    }
}
