package org.mozilla.fenix.components.lens

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.TakePicturePreview
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * The Lens camera: takes a picture and hands it back as the image to search ("lens_image_source"
 * is "camera"). Without a picture it closes cancelled.
 */
class LensCameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val takePicture = registerForActivityResult(TakePicturePreview()) { bitmap ->
            if (bitmap == null) {
                setResult(RESULT_CANCELED)
            } else {
                val file = File(cacheDir, "lens/camera.jpg").apply { parentFile?.mkdirs() }
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra("lens_image_source", "camera"))
            }
            finish()
        }
        if (savedInstanceState == null) takePicture.launch(null)
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
