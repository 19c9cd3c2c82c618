package mozilla.components.feature.tab.collections.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TabCollectionDao {
    // Return a Flow so you get automatic updates in the UI when
    // the DB changes. or you can ignore Flow if you only need a one-time read.
    @Transaction
    @Query(
        """
        SELECT *
        FROM tab_collections
        ORDER BY created_at DESC
    """,
    )
    fun getTabCollections(): Flow<List<TabCollectionWithTabs>>

    // If you only need a one-time snapshot:
    @Transaction
    @Query(
        """
        SELECT *
        FROM tab_collections
        ORDER BY created_at DESC
    """,
    )
    suspend fun getTabCollectionsList(): List<TabCollectionWithTabs>

    /**
     * Inserts a new collection row and returns its row id. A row that already uses the same id
     * aborts the insert instead of replacing it.
     */
    @Insert
    fun insertTabCollection(tabCollection: TabCollectionEntity): Long

    /**
     * Rewrites every column of the row whose id matches the entity's id. An entity with a null id
     * or an unknown id changes nothing.
     */
    @Update
    fun updateTabCollection(tabCollection: TabCollectionEntity)
}
