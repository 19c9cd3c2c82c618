package org.mozilla.fenix.components.lens

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mozilla.fenix.components.LensImageUploader

/**
 * [ViewModel] handling Lens image uploads.
 * It uses Coroutines to run the upload and exposes its progress and result as a [StateFlow].
 */
class LensUploadViewModel(
    uploaderProvider: () -> LensImageUploader,
    private val mainDispatcher: CoroutineDispatcher = Main,
    private val backgroundDispatcher: CoroutineDispatcher = Default,
) : ViewModel() {
    /**
     * Lazy, so the uploader is built on first use rather than when the view model is constructed.
     */
    private val uploader: LensImageUploader by lazy(uploaderProvider)
    private var uploadJob: Job? = null

    private val mutableState = MutableStateFlow<LensUploadState>(LensUploadState.Idle)

    val state: StateFlow<LensUploadState> = mutableState.asStateFlow()

    fun start(imageUri: Uri, isPrivate: Boolean) {
        // Cancelling the previous upload first stops an older, slower run from overwriting the
        // state of the newer one.
        uploadJob?.cancel()

        uploadJob = viewModelScope.launch(mainDispatcher) {
            mutableState.value = upload(imageUri, isPrivate)
        }
    }

    @Suppress("ReturnCount")
    @VisibleForTesting
    suspend fun upload(
        imageUri: Uri,
        isPrivate: Boolean,
    ): LensUploadState {
        // This stays null unless decoding succeeds, which is how a decode failure is told apart
        // from an upload failure below.
        var visual: LensUploadVisual? = null
        val uploadResult = runLensUpload("photo_picker") {
            // A null bitmap ends the block with a null result and leaves the visual unset, which
            // maps to IMAGE_LOAD.
            val bitmap = uploader.decodeImage(imageUri) ?: return@runLensUpload null

            val uploadVisual = withContext(backgroundDispatcher) { uploader.visualFor(bitmap) }
            visual = uploadVisual
            // Loading is published before the upload starts, so the thumbnail can be shown while
            // the upload runs.
            mutableState.value = LensUploadState.Loading(uploadVisual)

            uploader.uploadImage(bitmap, isPrivate)
        }
        val resultUrl = uploadResult?.resultUrl
        // A missing visual means the image could not be decoded.
        val uploadVisual = visual
            ?: return LensUploadState.Failed(
                failure = LensUploadFailure.IMAGE_LOAD,
                imageUri = imageUri,
                isPrivate = isPrivate,
            )
        // The image decoded but no URL came back, so this maps to UPLOAD.
        if (resultUrl == null) {
            return LensUploadState.Failed(
                failure = LensUploadFailure.UPLOAD,
                imageUri = imageUri,
                isPrivate = isPrivate,
            )
        }
        return LensUploadState.Succeeded(
            resultUrl = resultUrl,
            isPrivate = isPrivate,
            visual = uploadVisual,
        )
    }

    /**
     * Blank page titles and URLs become null, so later code only needs a null check.
     */
    private fun LensImageUploader.visualFor(bitmap: Bitmap): LensUploadVisual {
        return LensUploadVisual(
            thumbnail = bitmap,
            pageTitle = pageTitle?.takeIf { it.isNotBlank() },
            pageUrl = pageUrl?.takeIf { it.isNotBlank() },
        )
    }

    /**
     * A [ViewModelProvider.Factory] specifically made for [LensUploadViewModel] to allow its
     * initialization with a [LensImageUploader].
     *
     * @param uploaderProvider Provides the [LensImageUploader] used to process the uploads to the
     *   Lens backend.
     * @param mainDispatcher A UI-based dispatcher instance to run on the foreground.
     * @param backgroundDispatcher A dispatcher instance to build the upload visual in the background.
     */
    class Factory(
        private val uploaderProvider: () -> LensImageUploader,
        private val mainDispatcher: CoroutineDispatcher = Main,
        private val backgroundDispatcher: CoroutineDispatcher = Default,
    ) : ViewModelProvider.Factory {
        /**
         * The unchecked cast is guarded by the isAssignableFrom check above.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(LensUploadViewModel::class.java)) {
                LensUploadViewModel(
                    uploaderProvider = uploaderProvider,
                    mainDispatcher = mainDispatcher,
                    backgroundDispatcher = backgroundDispatcher,
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
