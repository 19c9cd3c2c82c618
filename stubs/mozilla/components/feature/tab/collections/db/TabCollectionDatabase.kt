// Stand-in for the components library's tab collection database: the DAO getters that
// TabCollectionDatabase_Impl implements.
package mozilla.components.feature.tab.collections.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [TabCollectionEntity::class, TabEntity::class], version = 2)
abstract class TabCollectionDatabase : RoomDatabase() {
    abstract fun tabCollectionDao(): TabCollectionDao

    abstract fun tabDao(): TabDao

    override fun clearAllTables() = performClear(false, "tab_collections", "tabs")
}
