package org.mozilla.fenix.downloads

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** A completed download badges the menu's Downloads entry. */
@RunWith(RobolectricTestRunner::class)
class DownloadsNotificationTest {
    @Test
    fun `the menu's Downloads entry is badged once a download completes, not while it runs`() {
        val components = ApplicationProvider.getApplicationContext<Context>().components
        val download = DownloadState("https://example.org/a.pdf", status = DownloadState.Status.DOWNLOADING)
        components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        components.core.store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(currentBytesCopied = 10)))
        assertEquals(emptySet<SupportedMenuNotifications>(), components.appStore.state.supportedMenuNotifications)

        components.core.store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(status = DownloadState.Status.COMPLETED)))

        assertEquals(setOf(SupportedMenuNotifications.Downloads), components.appStore.state.supportedMenuNotifications)
    }
}
