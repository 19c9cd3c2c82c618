/*
 * Builds the downloads menu item from an AppStore made for each case and checks that its badge
 * follows whether the store lists the Downloads notification.
 */
package org.mozilla.fenix.downloads

import androidx.lifecycle.lifecycleScope
import mozilla.components.compose.menu.data.StandardMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.components.appstate.AppState
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications
import org.mozilla.fenix.components.menu.store.MenuAction
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class DownloadsMenuItemProviderTest {
    /**
     * Runs before the activity property below, since Kotlin initialises in text order, so
     * HomeActivity is set up with its first run already marked done.
     */
    init { markFirstRunDone() }

    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Reads the item's current value straight away; the cast fails if the provider emits anything
     * but a StandardMenuItem.
     */
    private fun item(appStore: AppStore) =
        DownloadsMenuItemProvider(appStore, activity.lifecycleScope).itemFlow.value as StandardMenuItem

    @Test
    fun `the downloads item is badged while the app store lists the downloads notification`() {
        val badged = item(AppStore(AppState(supportedMenuNotifications = setOf(SupportedMenuNotifications.Downloads))))
        assertTrue(badged.startIcon!!.hasBadge)
        assertEquals(MenuAction.Navigate.Downloads, badged.event)

        val plain = item(AppStore(AppState(supportedMenuNotifications = setOf(SupportedMenuNotifications.OpenInApp))))
        assertFalse(plain.startIcon!!.hasBadge)
    }
}
