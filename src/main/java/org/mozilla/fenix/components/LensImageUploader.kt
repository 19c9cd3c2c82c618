package org.mozilla.fenix.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Header
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request

/**
 * What one Lens upload gave: the page of results to open ([resultUrl], null when the service gave
 * none) and the service's HTTP status.
 */
data class LensUploadResult(val resultUrl: String?, val httpStatusCode: Int?)

/**
 * Sends an image to the Lens image search service at [uploadUrl] (a multipart form with the image
 * as JPEG) and hands back the results page that the service redirects to. [pageTitle] and
 * [pageUrl] name the page the image came from, when it came from one.
 */
class LensImageUploader(
    private val context: Context,
    private val client: Client,
    private val uploadUrl: String,
    val pageTitle: String? = null,
    val pageUrl: String? = null,
) {
    /** Decodes [image] and uploads it; null when it can't be read or the service can't be reached. */
    suspend fun upload(image: Uri, ephemeral: Boolean): LensUploadResult? =
        decodeImage(image)?.let { uploadImage(it, isPrivate = ephemeral) }

    suspend fun decodeImage(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }

    /** A private upload sends no cookies. */
    suspend fun uploadImage(bitmap: Bitmap, isPrivate: Boolean): LensUploadResult? = withContext(Dispatchers.IO) {
        val boundary = "lens${System.nanoTime()}"
        val body = ByteArrayOutputStream().apply {
            write(
                ("--$boundary\r\nContent-Disposition: form-data; name=\"encoded_image\"; filename=\"image.jpg\"\r\n" +
                    "Content-Type: image/jpeg\r\n\r\n").toByteArray(),
            )
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, this)
            write("\r\n--$boundary--\r\n".toByteArray())
        }.toByteArray()
        val request = Request(
            url = uploadUrl,
            method = Request.Method.POST,
            headers = MutableHeaders(listOf(Header("Content-Type", "multipart/form-data; boundary=$boundary"))),
            body = Request.Body(ByteArrayInputStream(body)),
            cookiePolicy = if (isPrivate) Request.CookiePolicy.OMIT else Request.CookiePolicy.INCLUDE,
        )
        try {
            client.fetch(request).use { response ->
                // The service answers an upload by redirecting to its results page.
                val redirected = response.status in 200..299 && response.url != uploadUrl
                LensUploadResult(response.url.takeIf { redirected }, response.status)
            }
        } catch (e: IOException) {
            null
        }
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
