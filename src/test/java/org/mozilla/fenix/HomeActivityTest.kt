package org.mozilla.fenix

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun `HomeActivity starts in its Application and shows the home destination`() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.application is FenixApplication)
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }
}
