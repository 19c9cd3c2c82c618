/*
 * Implements TabDao with an insert adapter that binds a TabEntity's six fields to positional
 * parameters. It runs the insert in a blocking write transaction and returns the new id.
 */
package mozilla.components.feature.tab.collections.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TabDao_Impl(
  __db: RoomDatabase,
) : TabDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTabEntity: EntityInsertAdapter<TabEntity>

  private val __deleteAdapterOfTabEntity: EntityDeleteOrUpdateAdapter<TabEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfTabEntity = object : EntityInsertAdapter<TabEntity>() {
      // A null id is bound as NULL, so SQLite assigns the next AUTOINCREMENT id. OR ABORT fails
      // the statement on a constraint conflict instead of replacing a row. tab_collection_id is
      // bound as given, and nothing here checks that the collection exists.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `tabs` (`id`,`title`,`url`,`stat_file`,`tab_collection_id`,`created_at`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TabEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.statFile)
        statement.bindLong(5, entity.tabCollectionId)
        statement.bindLong(6, entity.createdAt)
      }
    }
    this.__deleteAdapterOfTabEntity = object : EntityDeleteOrUpdateAdapter<TabEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `tabs` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TabEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
  }

  /**
   * Blocks the calling thread until the write transaction ends, then returns the inserted row's
   * id.
   */
  public override fun insertTab(tab: TabEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTabEntity.insertAndReturnId(_connection, tab)
  }

  public companion object {
    /**
     * Empty: this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
