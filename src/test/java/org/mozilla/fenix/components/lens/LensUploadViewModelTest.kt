/*
 * Runs LensUploadViewModel against a local LensServer, with both dispatchers Unconfined, so each
 * upload finishes inside runBlocking. Three uploads cover the three outcomes: a file that does not
 * exist fails as IMAGE_LOAD, a real JPEG succeeds while the server runs, and the same JPEG after
 * the server stops fails as UPLOAD.
 */
package org.mozilla.fenix.components.lens

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lens.LensServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.components.LensImageUploader
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** A picked image's Lens upload: what fails as an image load, what as an upload. */
@RunWith(RobolectricTestRunner::class)
class LensUploadViewModelTest {
    @Test
    fun `an unreadable image fails to load, an unreachable service fails the upload, a served one succeeds`() = runBlocking {
        val app: Context = ApplicationProvider.getApplicationContext()
        val picture = File(app.cacheDir, "picked.jpg")
        // Writes an 8 by 8 bitmap as a JPEG at quality 90 into the cache, which gives a file that
        // decodes as an image.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val server = LensServer().start()
        // The uploader comes from a factory lambda that points it at the server's upload URL and
        // uses the app's client.
        val model = LensUploadViewModel({ LensImageUploader(app, app.components.core.client, server.uploadUrl) }, Dispatchers.Unconfined, Dispatchers.Unconfined)

        val missing = model.upload(Uri.fromFile(File(app.cacheDir, "missing.jpg")), isPrivate = false)
        assertEquals(LensUploadFailure.IMAGE_LOAD, (missing as LensUploadState.Failed).failure)
        assertTrue(model.upload(Uri.fromFile(picture), isPrivate = false) is LensUploadState.Succeeded)
        // Stopping the server before the third upload turns a readable image into an upload
        // failure, which keeps the two failure kinds apart. That upload also passes isPrivate =
        // true.
        server.stop()
        val refused = model.upload(Uri.fromFile(picture), isPrivate = true)
        assertEquals(LensUploadFailure.UPLOAD, (refused as LensUploadState.Failed).failure)
    }
}
