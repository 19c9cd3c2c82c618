package org.mozilla.fenix.dejavu.browser

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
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

/** A swipe up on the browser's bottom address bar opens the floating more menu. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuSwipeTest {
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = markFirstRunDone()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `a swipe up on the address bar opens the menu`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()

        val bar = SemanticsMatcher("address bar") { n -> n.config.getOrNull(SemanticsActions.CustomActions).orEmpty().any { it.label == "Page info" } }
        rule.onNode(bar).performTouchInput { swipeUp(startY = bottom, endY = top - 1500f, durationMillis = 100) }
        rule.waitForIdle()

        assertEquals(R.id.menuDialogFragment, rule.activity.navController.currentDestination?.id)
        rule.onNodeWithText("Downloads").assertIsDisplayed()
    }
}
