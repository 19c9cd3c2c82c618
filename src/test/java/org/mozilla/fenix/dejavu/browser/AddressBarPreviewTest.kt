/*
 * Checks that while a tab zooms in from the home, the address bar drawn over it already shows the
 * site information control. The animation clock is frozen and stepped by hand so the check lands
 * mid-zoom.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The address bar's preview of a page, drawn over a tab zooming in from the home. */
@RunWith(RobolectricTestRunner::class)
class AddressBarPreviewTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `a tab zooming in shows the top address bar with its site info`() {
        // The preview must follow the bars layout; TOP is the layout this test expects to see.
        DejavuSettings[app].setBarsLayout(BarsLayout.TOP)
        val id = app.components.useCases.tabsUseCases.addTab("https://example.org/", selectTab = false, title = "Example")
        rule.waitForIdle()

        // With auto-advance off, the zoom cannot run to its end on its own. The 100 ms step below
        // then leaves the UI partway into the zoom.
        rule.mainClock.autoAdvance = false
        rule.runOnUiThread {
            val content = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!
            // The zoom starts from a 100×100 rect at the top-left of the content view and targets
            // the tab just added. The trailing lambda is left empty.
            TabZoom.start(content, TabZoom.Zoom.In(id, null, Rect(0f, 0f, 100f, 100f)) {})
        }
        rule.mainClock.advanceTimeBy(100)

        rule.onNodeWithContentDescription("Site information").assertExists()
    }
}
