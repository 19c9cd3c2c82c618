// Stand-in for the components library's tab collection rows, written from the columns and
// constructors that TabCollectionDao_Impl and TabDao_Impl bind and read.
package mozilla.components.feature.tab.collections.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

@Entity(tableName = "tab_collections")
data class TabCollectionEntity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var title: String,
    @ColumnInfo(name = "updated_at") var updatedAt: Long,
    @ColumnInfo(name = "created_at") var createdAt: Long,
)

@Entity(tableName = "tabs")
data class TabEntity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var title: String,
    var url: String,
    @ColumnInfo(name = "stat_file") var statFile: String,
    @ColumnInfo(name = "tab_collection_id") var tabCollectionId: Long,
    @ColumnInfo(name = "created_at") var createdAt: Long,
)

class TabCollectionWithTabs {
    @Embedded
    lateinit var collection: TabCollectionEntity

    @Relation(parentColumn = "id", entityColumn = "tab_collection_id")
    lateinit var tabs: List<TabEntity>
}
