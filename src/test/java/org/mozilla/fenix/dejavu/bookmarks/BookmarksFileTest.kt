/*
 * Exports the app's bookmarks storage to an HTML file and checks the file's Netscape header and
 * closing list, even when there are no bookmarks.
 */
package org.mozilla.fenix.dejavu.bookmarks

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarksFileTest {
    @Test
    fun `the app's bookmarks export to an HTML bookmarks file`() {
        val app = ApplicationProvider.getApplicationContext<FenixApplication>()
        val file = File(app.cacheDir, "bookmarks.html")

        // `export` is a suspend call; `runBlocking` waits for it. Its result is the number of
        // bookmarks written, which is 0 for a fresh store.
        val count = runBlocking {
            BookmarksFile.export(app.components.core.bookmarksStorage, app, Uri.fromFile(file), emptyMap())
        }

        assertEquals(0, count)
        val html = file.readText()
        assertTrue(html.startsWith("<!DOCTYPE NETSCAPE-Bookmark-file-1>"))
        // Trailing whitespace is trimmed first, so only the last markup must be the closing
        // `</DL><p>`.
        assertTrue(html.trimEnd().endsWith("</DL><p>"))
    }
}
