/*
 * Builds a bare activity holding an engine view and a SplitPaneFeature, sets SplitScreen.shown to
 * a side-by-side split of two tabs, and attaches the feature through SplitPaneLifecycleObserver.
 * Starting the lifecycle must register the feature in SplitPanes.active and load the split's
 * non-selected tab into the pane. Stopping must clear the registration and hide the pane.
 * SplitScreen.shown is static, so tearDown resets it.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.ext.components
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A started split pane shows the shown split's other tab beside the selected one, and hides on stop. */
@RunWith(RobolectricTestRunner::class)
class SplitScreenTest {
    @After
    fun tearDown() {
        SplitScreen.shown = null
    }

    @Test
    fun `the split view shows both of its tabs`() {
        // Already resumed after setup(), so the observer added later gets the start events
        // replayed when it is registered.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val core = activity.components.core
        val tabs = activity.components.useCases.tabsUseCases
        val layout = FrameLayout(activity).also { activity.setContentView(it) }
        val main = core.engine.createView(activity).also { layout.addView(it.asView()) }
        val feature = SplitPaneFeature(layout, main, core.store, core.engine)
        // addTab selects by default, so first is the selected tab and second stays in the
        // background.
        val first = tabs.addTab("https://example.com/one")
        val second = tabs.addTab("https://example.com/two", selectTab = false)
        SplitScreen.shown = ShownSplit(first, second, SplitOrientation.SIDE_BY_SIDE, 0.5f)

        activity.lifecycle.addObserver(SplitPaneLifecycleObserver(feature))
        // Drains posted main-thread work before checking what the pane loaded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(feature, SplitPanes.active)
        // The pane shows the split's tab that is not selected, here the second one.
        assertEquals(second, feature.shownTabId)
        assertEquals("https://example.com/two", findGeckoView(feature.pane!!)?.session?.currentUri)

        // Only pause and stop are driven; the pane must be hidden and unregistered without
        // destroying the activity.
        controller.pause().stop()
        assertEquals(null, SplitPanes.active)
        assertFalse(feature.pane!!.isVisible)
    }
}
