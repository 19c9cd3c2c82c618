package org.mozilla.fenix.dejavu.home

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import mozilla.components.support.ktx.kotlin.isUrl
import mozilla.components.support.utils.ClipboardHandler

/**
 * Checks up to 10 times, 300 ms apart, whether the clipboard holds a link and stores the answer
 * in [hasLink]. A `null` answer (no clipboard, or classification not complete yet) means try again.
 */
suspend fun pollClipboardHasLink(
    clipboard: ClipboardManager?, context: Context, hasLink: MutableState<Boolean>,
) {
    repeat(10) {
        // A null clipboard yields null on every try, so the loop runs all 10 tries and ends with
        // false.
        val detected = clipboard?.let { manager ->
            val description = manager.primaryClipDescription ?: return@let false
            if (TEXT_TYPES.none { description.hasMimeType(it) }) return@let false
            // Before Android 12 a clip carries no classification, so the text itself is read and
            // tested as a URL.
            if (SDK_INT < Build.VERSION_CODES.S) {
                ClipboardHandler(context).extractURL()?.isUrl() == true
            } else when (description.classificationStatus) {
                // Null keeps the loop polling until classification finishes.
                ClipDescription.CLASSIFICATION_NOT_COMPLETE -> null
                // Any failure reading the score counts as no link.
                ClipDescription.CLASSIFICATION_COMPLETE -> runCatching {
                    description.getConfidenceScore(TextClassifier.TYPE_URL) >= 0.7f
                }.getOrDefault(false)
                else -> true
            }
        }
        if (detected != null) {
            hasLink.value = detected
            return
        }
        delay(300)
    }
    // After 10 tries, with 300 ms after each (3000 ms in all), an answer still pending counts as
    // no link.
    hasLink.value = false
}
