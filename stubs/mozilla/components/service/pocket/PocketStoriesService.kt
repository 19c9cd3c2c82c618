// Stand-in for the components library's stories service: recommended stories for the home screen,
// kept in the content recommendations database; this stand-in fetches none.
package mozilla.components.service.pocket

import android.content.Context
import mozilla.components.service.pocket.recommendations.db.ContentRecommendationsDatabase

class PocketStoriesService(val context: Context) {
    /** The stored recommended stories. */
    suspend fun getContentRecommendations() =
        ContentRecommendationsDatabase.get(context).contentRecommendationsDao().getContentRecommendations()
}
