package org.mozilla.fenix.browser

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The browser's address bar hands its events on to the app. */
@RunWith(RobolectricTestRunner::class)
class AddressBarEventsTest {
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = markFirstRunDone()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the bar's home side button goes back to the home`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
        val controller = rule.activity.navController
        assertEquals(R.id.browserFragment, controller.currentDestination?.id)

        rule.onNodeWithContentDescription("Home").performClick()
        rule.waitForIdle()

        assertEquals(R.id.homeFragment, controller.currentDestination?.id)
    }
}
