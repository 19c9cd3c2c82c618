/*
 * Opens the menu over a real HomeActivity with one selected tab, taps the Extensions entry, and
 * expects navigation to land on the extensions screen. The test spans the menu UI, its store's
 * ManageExtensions event and the nav controller. firstRunDone at order 0 runs before the compose
 * rule at order 1 launches the activity.
 */
package org.mozilla.fenix.components.menu

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The menu's entries send the menu store's events, which the menu carries out. */
@RunWith(RobolectricTestRunner::class)
class MenuEventsTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the menu's extensions entry sends ManageExtensions, which opens the extensions screen`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // selectTab = true means a tab is selected when the menu opens.
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = true, title = "Alpha")
        val nav = rule.activity.navController
        // Graph changes and navigation both run on the UI thread.
        rule.runOnUiThread {
            // Checking findNode first keeps a destination from being added when the graph already
            // has extensionsFragment.
            if (nav.graph.findNode(R.id.extensionsFragment) == null) {
                // Where the graph holds no extensions screen yet, a plain fragment stands in for it.
                val screen = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
                screen.id = R.id.extensionsFragment
                screen.setClassName(Fragment::class.java.name)
                nav.graph.addDestination(screen)
            }
            // The dejavu_menu_from_bar flag is set to true; in MenuNavigationEventsTest that same
            // flag yields the floating menu dialog.
            nav.navigate(R.id.action_global_menuDialogFragment, bundleOf("dejavu_menu_from_bar" to true))
        }
        rule.waitForIdle()

        rule.onNodeWithText("Extensions").performClick()
        rule.waitForIdle()

        // Passes only if the tap's event ends in navigation to extensionsFragment.
        assertEquals(R.id.extensionsFragment, nav.currentDestination?.id)
    }
}
