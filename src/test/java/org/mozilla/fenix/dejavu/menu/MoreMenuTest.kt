/*
 * Launches HomeActivity after forgetDejavuSingletons, then changes the live navigation graph on
 * the UI thread. It adds a plain Fragment destination, points the global downloads action at it,
 * and opens the menu dialog. Tapping Downloads in the menu must leave the nav controller on that
 * new destination.
 */
package org.mozilla.fenix.dejavu.menu

import android.view.View
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.robolectric.RobolectricTestRunner

/** The floating more menu, opened through the navigation graph from HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    /**
     * An ExternalResource at order 0 runs before() ahead of the activity rule, so
     * forgetDejavuSingletons is called before HomeActivity starts.
     */
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = forgetDejavuSingletons()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the floating menu shows its items and the downloads item opens downloads`() {
        val nav = rule.activity.navController
        // The graph holds no downloads screen yet: a plain fragment stands in for it.
        val downloads = View.generateViewId()
        // Graph edits and navigate run on the UI thread, where the nav controller is used.
        rule.runOnUiThread {
            val screen = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
            screen.id = downloads
            screen.setClassName(Fragment::class.java.name)
            nav.graph.addDestination(screen)
            // The global downloads action now leads to the added destination, so the menu's
            // Downloads entry has somewhere to land.
            nav.graph.putAction(R.id.action_global_downloadsFragment, NavAction(downloads))
            nav.navigate(R.id.action_global_menuDialogFragment, bundleOf("dejavu_menu_from_bar" to true))
        }

        rule.onNodeWithText("Downloads").performClick()
        rule.waitForIdle()

        // The current destination must be the added fragment's id.
        assertEquals(downloads, nav.currentDestination?.id)
    }
}
