package org.mozilla.fenix.home.pocket

import android.content.Context
import androidx.core.os.ConfigurationCompat
import org.mozilla.fenix.termsofuse.experimentation.utils.supportedSponsoredStoriesLocales

/**
 * Whether the home screen can offer recommended stories.
 */
object ContentRecommendationsFeatureHelper {
    /**
     * On where stories are offered: when the app's locale is one of theirs.
     */
    fun isContentRecommendationsFeatureEnabled(context: Context): Boolean =
        ConfigurationCompat.getLocales(context.resources.configuration).get(0)?.toLanguageTag() in supportedSponsoredStoriesLocales
}
