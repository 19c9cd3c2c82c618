/*
 * The camera result callback is registered in onCreate before the camera is launched, and it
 * checks the returned intent in a fixed order: QR text, then a finished Lens URL, then an image to
 * upload. Each path ends the activity, either directly or from the QR dialogs' callbacks. A
 * successful path first hands a URL to forwardToBrowser.
 */
package org.mozilla.fenix.widget

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mozilla.components.feature.intent.ext.sanitize
import mozilla.telemetry.glean.private_.NoExtras
import mozilla.components.support.ktx.android.net.isHttpOrHttps
import mozilla.components.support.ktx.kotlin.toNormalizedUrl

import org.mozilla.fenix.GleanMetrics.SearchWidget
import org.mozilla.fenix.IntentReceiverActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.components.LensImageUploader
import org.mozilla.fenix.components.lens.LensCameraActivity
import org.mozilla.fenix.components.lens.runLensUpload
import org.mozilla.fenix.components.showQrScanConfirmationDialog
import org.mozilla.fenix.components.showQrScanInvalidUrlDialog
import org.mozilla.fenix.ext.components

/**
 * Bridges the search-widget Lens button to the Lens flow: opens the Lens camera, then either
 * uploads the returned image for a Lens search, loads a finished Lens result URL, or opens a
 * scanned QR code.
 */
class LensSearchActivity : AppCompatActivity() {

    /**
     * Assigned in setupLauncher, which onCreate calls before the launcher is used.
     */
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * Looked up from components on the first upload and kept for later uploads. It stays null if
     * components supply none.
     */
    private var uploader: LensImageUploader? = null
    /**
     * The upload coroutine resumes on the main thread, so forwardToBrowser and finish run on the
     * UI thread.
     */
    private val uploadDispatcher = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lens_search)
        setupLauncher()

        // On recreation the pending camera result still reaches the re-registered launcher, so
        // launching again would open a second camera and record the button twice.
        if (savedInstanceState == null) {
            SearchWidget.lensButton.record(NoExtras())
            val cameraIntent = Intent(this, LensCameraActivity::class.java)
                .putExtra("lens_is_private", false)
            cameraLauncher.launch(cameraIntent)
        }
    }

    private fun setupLauncher() {
        cameraLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                finish()
                return@registerForActivityResult
            }
            val data = result.data
            val qrText = data?.getStringExtra("qr_fragment_result_data")
            // QR text wins over any Lens URL or image in the same result.
            if (!qrText.isNullOrEmpty()) {
                val url = qrText.toNormalizedUrl()
                // A normalized URL with a non-web scheme gets the invalid-URL dialog instead of
                // being opened.
                if (Uri.parse(url).isHttpOrHttps) {
                    showQrScanConfirmationDialog(
                        this,
                        url,
                        {
                            forwardToBrowser(url)
                            finish()
                        },
                        { finish() },
                    )
                } else {
                    showQrScanInvalidUrlDialog(this, { finish() })
                }
                return@registerForActivityResult
            }

            // The camera handed back a finished result URL: load it directly.
            val lensResultUrl = data?.getStringExtra("lens_result_url")
            if (lensResultUrl != null) {
                forwardToBrowser(lensResultUrl)
                finish()
                return@registerForActivityResult
            }

            // Without an image URI there is nothing to upload.
            val image = data?.data ?: run {
                finish()
                return@registerForActivityResult
            }
            // "unknown" is passed on when the camera reports no source.
            val source = data?.getStringExtra("lens_image_source") ?: "unknown"
            // The progress view stays visible until the upload finishes and the activity closes.
            findViewById<View>(R.id.lens_search_progress)?.isVisible = true
            lifecycleScope.launch(uploadDispatcher) {
                // The block returns null when no uploader exists. The result URL is then null, and
                // the activity closes without opening the browser.
                val resultUrl = runLensUpload(source) {
                    val uploader = uploader
                        ?: components.lensImageUploader.also { uploader = it }
                        ?: return@runLensUpload null
                    uploader.upload(image, ephemeral = false)
                }?.resultUrl
                if (resultUrl != null) forwardToBrowser(resultUrl)
                finish()
            }
        }
    }

    fun forwardToBrowser(url: String) {
        startActivity(
            Intent(this, IntentReceiverActivity::class.java).apply {
                // The flag and URL ask IntentReceiverActivity to open the browser and load the
                // URL.
                putExtra("open_to_browser_and_load", true)
                putExtra("lens_result_url", url)
            }.sanitize(),
        )
    }
}
