// Stand-in for the components library's sponsored contents DAO and its Room-generated
// implementation, which ContentRecommendationsDatabase_Impl builds and hands out. No built file
// calls a method of it, so it has none.
package mozilla.components.service.pocket.mars.db

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface SponsoredContentsDao

class SponsoredContentsDao_Impl(
    @Suppress("unused") private val db: RoomDatabase,
) : SponsoredContentsDao
