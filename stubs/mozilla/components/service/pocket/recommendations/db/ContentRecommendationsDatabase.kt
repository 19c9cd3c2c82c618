// Stand-in for the components library's content recommendations database: the DAO getters that
// ContentRecommendationsDatabase_Impl implements.
package mozilla.components.service.pocket.recommendations.db

import androidx.room.RoomDatabase
import mozilla.components.service.pocket.mars.db.SponsoredContentsDao

abstract class ContentRecommendationsDatabase : RoomDatabase() {
    abstract fun contentRecommendationsDao(): ContentRecommendationsDao

    abstract fun sponsoredContentsDao(): SponsoredContentsDao
}
