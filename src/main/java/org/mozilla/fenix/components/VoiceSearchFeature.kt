package org.mozilla.fenix.components

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import mozilla.components.support.base.feature.LifecycleAwareFeature

/**
 * Voice search: asks the system's speech recognizer through [launcher], and hands the words it
 * heard first to [onSearch].
 */
class VoiceSearchFeature(
    private val launcher: ActivityResultLauncher<Intent>,
    private val onSearch: (String) -> Unit,
) : LifecycleAwareFeature {
    override fun start() = Unit

    override fun stop() = Unit

    fun startVoiceSearch() = launcher.launch(
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM),
    )

    /** A cancelled or empty recognition searches for nothing. */
    fun handleVoiceSearchResult(data: Intent?, resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) return
        data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let(onSearch)
    }
}
