// Stand-in for the components library's content recommendation rows, written from the columns and
// constructor that ContentRecommendationsDao_Impl binds and reads.
package mozilla.components.service.pocket.recommendations.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "content_recommendations")
data class ContentRecommendationEntity(
    @PrimaryKey val corpusItemId: String,
    val scheduledCorpusItemId: String,
    val url: String,
    val title: String,
    val excerpt: String,
    val topic: String?,
    val publisher: String,
    val isTimeSensitive: Boolean,
    val imageUrl: String,
    val tileId: Long,
    val receivedRank: Long,
    val recommendedAt: Long,
    val impressions: Long,
)

// The partial row that updateRecommendationsImpressions writes.
data class ContentRecommendationImpression(
    val corpusItemId: String,
    val impressions: Long,
)
