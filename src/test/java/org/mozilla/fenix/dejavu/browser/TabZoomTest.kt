/*
 * Opens a tab from its row on the home of HomeActivity, waits for the browser to show and a
 * thumbnail to be stored, then closes it with closeShownTab. The checks cover the thumbnail, the
 * removal of the tab, TabZoom.lastPicture naming that tab, and navigation back to the home.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.findNavController
import java.time.Duration
import mozilla.components.browser.state.selector.findTab
import mozilla.components.concept.base.images.ImageLoadRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.browser.BrowserFragment
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tab opens from its row on the home, and zooms back out with its picture when it is closed. */
@RunWith(RobolectricTestRunner::class)
class TabZoomTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Waits for compose, advances two seconds of main-looper time for delayed work, then waits for
     * compose again.
     */
    private fun settle() {
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rule.waitForIdle()
    }

    @Test
    fun `a tab tapped on the home opens, and closing it zooms its page picture out to the home`() {
        val components = rule.activity.components
        val id = components.useCases.tabsUseCases.addTab("https://example.org/zoom", selectTab = false, title = "Zoomy")
        rule.waitForIdle()

        rule.onNodeWithText("Zoomy").performClick()
        settle()
        // The nav controller is taken from the child of the primary navigation fragment, not from
        // the activity's own controller.
        val controller = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!.findNavController()
        assertEquals(R.id.browserFragment, controller.currentDestination?.id)
        // getCompleted throws unless the thumbnail load has already finished, so the picture must
        // be stored by now.
        assertNotNull(components.core.thumbnailStorage.loadThumbnail(ImageLoadRequest(id, 0, false)).getCompleted())

        // Passes the tab's current state, looked up after opening it.
        closeShownTab(components, controller, components.core.store.state.findTab(id)!!)
        settle()
        // The zoom-out picture recorded for the close must belong to the closed tab.
        assertEquals(id, TabZoom.lastPicture?.tabId)
        assertNull(components.core.store.state.findTab(id))
        assertEquals(R.id.homeFragment, controller.currentDestination?.id)
    }
}
