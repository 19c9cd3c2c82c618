/*
 * Declares a single insert of a TabEntity that returns its new row id.
 */
package mozilla.components.feature.tab.collections.db

import androidx.room.Dao
import androidx.room.Insert

@Dao
interface TabDao {
    @Insert
    fun insertTab(tab: TabEntity): Long
}
