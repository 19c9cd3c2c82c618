package org.mozilla.fenix.components.lens

import android.graphics.Bitmap
import android.net.Uri
import org.mozilla.fenix.GleanMetrics.GoogleLens
import org.mozilla.fenix.components.LensUploadResult

/** The image being searched, with the page it came from. */
data class LensUploadVisual(val thumbnail: Bitmap, val pageTitle: String?, val pageUrl: String?)

/** Why a Lens upload failed: the image couldn't be read, or the upload gave no results page. */
enum class LensUploadFailure { IMAGE_LOAD, UPLOAD }

/** Where a Lens upload stands. */
sealed class LensUploadState {
    data object Idle : LensUploadState()
    data class Loading(val visual: LensUploadVisual) : LensUploadState()
    data class Failed(val failure: LensUploadFailure, val imageUri: Uri, val isPrivate: Boolean) : LensUploadState()
    data class Succeeded(val resultUrl: String, val isPrivate: Boolean, val visual: LensUploadVisual) : LensUploadState()
}

/**
 * Runs one Lens upload started from [source] and records how it ended (GoogleLens.searchCompleted).
 */
suspend fun runLensUpload(source: String, upload: suspend () -> LensUploadResult?): LensUploadResult? {
    val result = upload()
    GoogleLens.searchCompleted.record(
        GoogleLens.SearchCompletedExtra(
            httpStatusCode = result?.httpStatusCode,
            source = source,
            succeeded = result?.resultUrl != null,
        ),
    )
    return result
}
