// Stand-in for the components library's content recommendations database: the DAO getters that
// ContentRecommendationsDatabase_Impl implements, and the app's one instance.
package mozilla.components.service.pocket.recommendations.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import mozilla.components.service.pocket.mars.db.SponsoredContentsDao

abstract class ContentRecommendationsDatabase : RoomDatabase() {
    abstract fun contentRecommendationsDao(): ContentRecommendationsDao

    abstract fun sponsoredContentsDao(): SponsoredContentsDao

    // Lets the open delegate, a separate class, start change tracking on open.
    internal fun initTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        @Volatile
        private var instance: ContentRecommendationsDatabase? = null

        fun get(context: Context): ContentRecommendationsDatabase = synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, ContentRecommendationsDatabase::class.java, "content_recommendations")
                .build().also { instance = it }
        }
    }
}
