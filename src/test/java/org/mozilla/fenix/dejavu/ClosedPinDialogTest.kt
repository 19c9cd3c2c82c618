/*
 * Starts HomeActivity with the first run done and passes openClosedPin a tab pin whose URL is a
 * file URL. It expects openClosedPin to return null and to show a dialog instead.
 */
package org.mozilla.fenix.dejavu

import android.os.Looper
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.workspaces.PinKind
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ClosedPinDialogTest {
    @Test
    fun `opening a closed non-web pin asks first in a dialog`() {
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A TAB pin whose url uses the file scheme rather than http or https.
        val pin = PinnedItem("p", null, null, PinKind.TAB, "Local", url = "file:///sdcard/a.html", createdAt = 0, updatedAt = 0)

        // The null return comes first; only after the main looper idles is the latest dialog
        // expected to be showing.
        assertNull(openClosedPin(activity, pin, true) {})
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
