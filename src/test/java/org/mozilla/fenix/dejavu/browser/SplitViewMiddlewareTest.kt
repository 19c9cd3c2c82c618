/*
 * Exercises SplitPaneFeature directly with SplitPanes.active set, so the browser store can notify
 * it of store changes. One test closes tabs and checks that the pane keeps its tab when another
 * closes but empties when its own closes. The other taps the pane and checks that its tab becomes
 * selected, the previous selection and main session are remembered, and the pane empties. tearDown
 * clears the static SplitPanes.active.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.concept.engine.EngineView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.ext.components
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A split pane beside the main view, told of leaving and selected tabs by the app's browser store. */
@RunWith(RobolectricTestRunner::class)
class SplitViewMiddlewareTest {
    /**
     * Built when the test instance is created, so each test starts with a fresh activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val core = activity.components.core
    private val tabs = activity.components.useCases.tabsUseCases
    private val layout = FrameLayout(activity)
    private lateinit var main: EngineView
    private lateinit var feature: SplitPaneFeature

    @Before
    fun setUp() {
        activity.setContentView(layout)
        main = core.engine.createView(activity).also { layout.addView(it.asView()) }
        feature = SplitPaneFeature(layout, main, core.store, core.engine)
        // Registering as active lets the store's notifications reach this feature.
        SplitPanes.active = feature
    }

    @After
    fun tearDown() {
        SplitPanes.active = null
    }

    /**
     * Null when the pane's GeckoView has no session, which is how an empty pane is checked.
     */
    private fun paneSession() = findGeckoView(feature.pane!!)?.session

    @Test
    fun `the pane lets go of its tab when the tab closes`() {
        tabs.addTab("https://example.com/one")
        val second = tabs.addTab("https://example.com/two", selectTab = false)
        val third = tabs.addTab("https://example.com/three", selectTab = false)
        feature.show(second)
        assertEquals("https://example.com/two", paneSession()?.currentUri)

        // Removing an unrelated tab must not move the pane off its tab.
        tabs.removeTab(third)
        assertEquals(second, feature.shownTabId)

        tabs.removeTab(second)
        assertNull(feature.shownTabId)
        assertNull(paneSession())
    }

    @Test
    fun `tapping the pane selects its tab, which leaves the pane for the main view`() {
        val first = tabs.addTab("https://example.com/one")
        val second = tabs.addTab("https://example.com/two", selectTab = false)
        // Gives the main view its own session so the switch below has one to record.
        main.render(GeckoEngineSession().apply { loadUrl("https://example.com/one") })
        val mainSession = findGeckoView(main.asView())!!.session
        feature.show(second)

        val pane = feature.pane!!
        // A down and an up at the same point 50 ms apart form a tap on the pane.
        val down = SystemClock.uptimeMillis()
        pane.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        pane.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The selection change is posted, so the looper is drained before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(second, core.store.state.selectedTabId)
        // The tab that was selected before the tap is kept, along with the main view's session at
        // the moment of the switch.
        assertEquals(first, feature.previousSelectedTabId)
        assertNotNull(mainSession)
        assertEquals(mainSession, feature.mainSessionAtSwitch)
        assertNull(feature.shownTabId)
        assertNull(paneSession())
    }
}
