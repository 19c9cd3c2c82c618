/*
 * Receives an activity result and forwards its data and result code to the fragment's voice search
 * feature.
 */
package org.mozilla.fenix.home

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import mozilla.components.support.base.feature.ViewBoundFeatureWrapper
import org.mozilla.fenix.components.VoiceSearchFeature

class HomeFragmentExternalSyntheticLambda3(
    private val homeFragment: HomeFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val voiceSearchFeature: ViewBoundFeatureWrapper<VoiceSearchFeature>? = homeFragment.voiceSearchFeature
        // If the fragment has no wrapper, or the wrapper returns no feature, the result is dropped
        // without error.
        if (voiceSearchFeature != null) {
            val feature = voiceSearchFeature.get()
            if (feature != null) {
                val resultCode = result.resultCode
                // The data comes first and the code second, which is the reverse of the order in
                // ActivityResult's constructor.
                feature.handleVoiceSearchResult(result.data, resultCode)
            }
        }
    }
}
