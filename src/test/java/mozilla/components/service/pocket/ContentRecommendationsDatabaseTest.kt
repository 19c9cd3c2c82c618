/*
 * Checks that recommendations written through ContentRecommendationsDatabase's DAO are what the
 * app's pocketStoriesService returns, so both reach the same stored data.
 */
package mozilla.components.service.pocket

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import mozilla.components.service.pocket.recommendations.db.ContentRecommendationEntity
import mozilla.components.service.pocket.recommendations.db.ContentRecommendationsDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentRecommendationsDatabaseTest {
    @Test
    fun `the app's stories service reads the recommendations stored in its database`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val story = ContentRecommendationEntity("c1", "s1", "https://example.org/a", "A", "An excerpt", null, "Example", false, "https://example.org/a.png", 7L, 1L, 100L, 0L)
        // runBlocking lets the suspending write finish before the read, so the read sees the
        // stored story.
        val read = runBlocking {
            ContentRecommendationsDatabase.get(context).contentRecommendationsDao().cleanAndUpdateContentRecommendations(listOf(story))
            context.components.core.pocketStoriesService.getContentRecommendations()
        }
        // The read is expected to be a list of exactly this one entity, with every field equal.
        assertEquals(listOf(story), read)
    }
}
