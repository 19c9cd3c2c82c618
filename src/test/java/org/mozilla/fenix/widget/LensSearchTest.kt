/*
 * Runs the widget's Lens search from end to end against a LensServer on this machine. The activity
 * asks the camera activity for a picture, the test answers with a small JPEG, the picture is
 * uploaded, and the results URL opens in the selected tab. The upload URL setting and a cached
 * feature value that turns the Lens integration on are set before the activity starts. The server
 * is then stopped and the cached value cleared before the upload count, the tab's URL and the
 * recorded Glean event are checked.
 */
package org.mozilla.fenix.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import lens.LensServer
import mozilla.components.browser.state.selector.selectedTab
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.experiments.nimbus.JSONVariables
import org.mozilla.fenix.GleanMetrics.GoogleLens
import org.mozilla.fenix.IntentReceiverActivity
import org.mozilla.fenix.components.lens.LensCameraActivity
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.GoogleLensIntegration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search widget's Lens button: camera picture, upload to the image search service, results in a tab. */
@RunWith(RobolectricTestRunner::class)
class LensSearchTest {
    @Test
    fun `the widget's lens search uploads the camera's picture and opens its results in a new tab`() {
        forgetDejavuSingletons()
        val app: Context = ApplicationProvider.getApplicationContext()
        val server = LensServer().start()
        app.settings().lensUploadUrl = server.uploadUrl
        FxNimbus.features.googleLensIntegration.withCachedValue(
            GoogleLensIntegration(JSONVariables(app, JSONObject("""{"enabled": true}"""))),
        )
        val picture = File(app.cacheDir, "picture.jpg")
        // An 8 by 8 bitmap compressed as JPEG at quality 90 gives a real image file to upload.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val lens = Robolectric.buildActivity(
            LensSearchActivity::class.java,
            Intent(app, LensSearchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        ).setup().get()
        // Robolectric records the activity's request for a picture; the test checks it targets
        // LensCameraActivity and then answers it.
        val camera = shadowOf(lens).nextStartedActivityForResult
        assertEquals(LensCameraActivity::class.java.name, camera.intent.component?.className)
        shadowOf(lens).receiveResult(
            camera.intent,
            Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picture)).putExtra("lens_image_source", "camera"),
        )
        // Polls up to 500 times, draining the main looper and sleeping 10 ms on each pass, about
        // five seconds in all, until the activity finishes. The sleep gives work on other threads
        // time to advance.
        repeat(500) { if (!lens.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // The intent that the finished activity started is handed to IntentReceiverActivity, which
        // opens the results URL in a tab.
        Robolectric.buildActivity(IntentReceiverActivity::class.java, shadowOf(lens).nextStartedActivity).create()
        server.stop()
        // Clears the cached value so that later reads of the feature are not pinned to enabled.
        FxNimbus.features.googleLensIntegration.withCachedValue(null)

        assertEquals(1, server.uploads.size)
        // The server gives the first upload id 0 and redirects to /results/0, so the tab's URL is
        // the upload URL with /upload replaced by /results/0.
        assertEquals(server.uploadUrl.replace("/upload", "/results/0"), app.components.core.store.state.selectedTab?.content?.url)
        assertEquals(mapOf("http_status_code" to "200", "source" to "camera", "succeeded" to "true"), GoogleLens.searchCompleted.recorded.last())
    }
}
