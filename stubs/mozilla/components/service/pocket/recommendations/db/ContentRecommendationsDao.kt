// Stand-in for the components library's content recommendations DAO: the methods that
// ContentRecommendationsDao_Impl implements, with the default body it runs in a transaction.
package mozilla.components.service.pocket.recommendations.db

import androidx.room.Dao
import androidx.room.Transaction

@Dao
interface ContentRecommendationsDao {
    suspend fun insert(recommendations: List<ContentRecommendationEntity>)

    suspend fun delete(listOfRecommendationsToDelete: List<ContentRecommendationEntity>)

    suspend fun update(recommendations: List<ContentRecommendationEntity>)

    suspend fun getContentRecommendations(): List<ContentRecommendationEntity>

    suspend fun updateRecommendationsImpressions(recommendations: List<ContentRecommendationImpression>)

    // Drops the stored recommendations and stores the given ones in their place.
    @Transaction
    suspend fun cleanAndUpdateContentRecommendations(recommendationsToInsert: List<ContentRecommendationEntity>) {
        delete(getContentRecommendations())
        insert(recommendationsToInsert)
    }
}
