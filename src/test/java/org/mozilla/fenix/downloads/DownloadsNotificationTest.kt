/*
 * Feeds download actions into the browser store of a running HomeActivity and watches the app
 * store's menu notifications. The Downloads entry is added on completion and cleared once the
 * menu's Downloads item is tapped.
 */
package org.mozilla.fenix.downloads

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** A completed download badges the menu's Downloads entry until it is opened. */
@RunWith(RobolectricTestRunner::class)
class DownloadsNotificationTest {
    /**
     * Order 0 applies this rule before the compose rule launches HomeActivity, so the activity
     * starts past its first run.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the menu's Downloads entry is badged once a download completes, not while it runs, until it is opened`() {
        val components = rule.activity.components
        val download = DownloadState("https://example.org/a.pdf", status = DownloadState.Status.DOWNLOADING)
        components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        // Bytes are copied while the download is still DOWNLOADING; the notification set must stay
        // empty.
        components.core.store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(currentBytesCopied = 10)))
        assertEquals(emptySet<SupportedMenuNotifications>(), components.appStore.state.supportedMenuNotifications)

        components.core.store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(status = DownloadState.Status.COMPLETED)))
        assertEquals(setOf(SupportedMenuNotifications.Downloads), components.appStore.state.supportedMenuNotifications)

        // Opens the menu dialog on the UI thread, passing dejavu_menu_from_bar as true.
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.action_global_menuDialogFragment, bundleOf("dejavu_menu_from_bar" to true)) }
        rule.onNodeWithText("Downloads").performClick()
        rule.waitForIdle()

        // Opening Downloads from the menu clears the notification.
        assertEquals(emptySet<SupportedMenuNotifications>(), components.appStore.state.supportedMenuNotifications)
    }
}
