/*
 * Implements TabCollectionDao by preparing SQLite statements directly on connections that the Room
 * database hands out. Each read takes two passes over the tab_collections query. The first pass
 * records every collection id as a key in a LongSparseArray of empty lists. The relation helper
 * then fills those lists from the tabs table, and the statement is reset so a second pass can
 * build one TabCollectionWithTabs per row. Both reads run inside a transaction, so the collection
 * rows and their tabs come from the same state. Writes go through adapters that bind an entity's
 * fields to fixed parameter positions.
 */
package mozilla.components.feature.tab.collections.db

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TabCollectionDao_Impl(
  __db: RoomDatabase,
) : TabCollectionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTabCollectionEntity: EntityInsertAdapter<TabCollectionEntity>

  private val __deleteAdapterOfTabCollectionEntity: EntityDeleteOrUpdateAdapter<TabCollectionEntity>

  private val __updateAdapterOfTabCollectionEntity: EntityDeleteOrUpdateAdapter<TabCollectionEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfTabCollectionEntity = object : EntityInsertAdapter<TabCollectionEntity>() {
      // A null id is bound as NULL, so SQLite assigns the next AUTOINCREMENT id. OR ABORT makes a
      // conflicting insert fail the statement instead of overwriting an existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `tab_collections` (`id`,`title`,`updated_at`,`created_at`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TabCollectionEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.updatedAt)
        statement.bindLong(4, entity.createdAt)
      }
    }
    this.__deleteAdapterOfTabCollectionEntity = object : EntityDeleteOrUpdateAdapter<TabCollectionEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `tab_collections` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TabCollectionEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfTabCollectionEntity = object : EntityDeleteOrUpdateAdapter<TabCollectionEntity>() {
      // The id is bound twice: at position 1 for the SET clause and at position 5 for the WHERE
      // clause, so the row keeps its own id. An entity whose id is null binds NULL in the WHERE
      // clause, which matches no row in SQL, so nothing is updated.
      protected override fun createQuery(): String = "UPDATE OR ABORT `tab_collections` SET `id` = ?,`title` = ?,`updated_at` = ?,`created_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TabCollectionEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.updatedAt)
        statement.bindLong(4, entity.createdAt)
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpId_1)
        }
      }
    }
  }

  /**
   * Fills each list in _map, keyed by collection id, with the tabs whose tab_collection_id equals
   * that key. The lists are filled in place, so callers read the results through the same list
   * references they put in. An empty map returns at once without touching the database.
   */
  private fun __fetchRelationshiptabsAsmozillaComponentsFeatureTabCollectionsDbTabEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<TabEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches of 999 to stay below the bind-variable limit.
    if (_map.size() > 999) {
      // The inner map holds the same list objects as _map, so each batch fills the caller's lists.
      // For 2500 keys the helper calls itself with 999, then 999, then 502 keys, clearing the
      // inner map between calls.
      val _tmpInnerMap: LongSparseArray<MutableList<TabEntity>> = LongSparseArray<MutableList<TabEntity>>(999)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size()
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
        _mapIndex++
        _tmpIndex++
        if (_tmpIndex == 999) {
          __fetchRelationshiptabsAsmozillaComponentsFeatureTabCollectionsDbTabEntity(_connection, _tmpInnerMap)
          _tmpIndex = 0
          _tmpInnerMap.clear()
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptabsAsmozillaComponentsFeatureTabCollectionsDbTabEntity(_connection, _tmpInnerMap)
      }
      return
    }
    // Builds an IN list with one ? per key, so three keys give IN (?,?,?). The keys are then bound
    // in map order starting at parameter 1.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`title`,`url`,`stat_file`,`tab_collection_id`,`created_at` FROM `tabs` WHERE `tab_collection_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit_1: Int = _map.size()
    for (i in 0 until _limit_1) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no tab_collection_id column, the lists stay empty. The other column
      // positions can be fixed at 0 to 5 because the SELECT names its columns in exactly that
      // order.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "tab_collection_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfUrl: Int = 2
      val _columnIndexOfStatFile: Int = 3
      val _columnIndexOfTabCollectionId: Int = 4
      val _columnIndexOfCreatedAt: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Only rows whose key is in the map are kept. The query has no ORDER BY, so tabs arrive in
        // whatever order SQLite returns them, and their order within a collection is not fixed.
        val _tmpRelation: MutableList<TabEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _item_1 = null
          } else {
            _item_1 = _stmt.getLong(_columnIndexOfId)
          }
          val _item_2: String
          _item_2 = _stmt.getText(_columnIndexOfTitle)
          val _item_3: String
          _item_3 = _stmt.getText(_columnIndexOfUrl)
          val _item_4: String
          _item_4 = _stmt.getText(_columnIndexOfStatFile)
          val _item_5: Long
          _item_5 = _stmt.getLong(_columnIndexOfTabCollectionId)
          val _item_6: Long
          _item_6 = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpRelation.add(TabEntity(_item_1, _item_2, _item_3, _item_4, _item_5, _item_6))
        }
      }
    } finally {
      // Closing in finally releases the statement even when reading a row throws.
      _stmt.close()
    }
  }

  public override fun getTabCollections(): Flow<List<TabCollectionWithTabs>> {
    val _sql: String = "\n        SELECT *\n        FROM tab_collections\n        ORDER BY created_at DESC\n    "
    // tableNames lists both tables, so the flow runs the block again whenever either table
    // changes, not only tab_collections. inTransaction keeps both passes and the tab fetch on one
    // snapshot.
    return createFlow(
      db = __db,
      inTransaction = true,
      tableNames = arrayOf<String>("tabs", "tab_collections"),
      block = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          // Keys are collection ids. The containsKey check keeps a single list per id even if an
          // id repeats.
          val _collectionTabs: LongSparseArray<MutableList<TabEntity>> = LongSparseArray<MutableList<TabEntity>>()
          while (_stmt.step()) {
            val _tmpKey: Long?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpKey = null
            } else {
              _tmpKey = _stmt.getLong(_columnIndexOfId)
            }
            if (_tmpKey != null) {
              if (!_collectionTabs.containsKey(_tmpKey)) {
                _collectionTabs.put(_tmpKey, ArrayList<TabEntity>())
              }
            }
          }
          // reset rewinds the statement so the second loop reads the same rows again from the
          // start. The tab fetch has to run between the two passes so that every list is filled
          // before it is attached to a result.
          _stmt.reset()
          __fetchRelationshiptabsAsmozillaComponentsFeatureTabCollectionsDbTabEntity(_connection, _collectionTabs)
          val _result: MutableList<TabCollectionWithTabs> = ArrayList<TabCollectionWithTabs>()
          while (_stmt.step()) {
            val _item: TabCollectionWithTabs
            val _tmpCollection: TabCollectionEntity
            val _tmpId: Long?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId)
            }
            val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
            val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
            val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
            _tmpCollection = TabCollectionEntity(_tmpId, _tmpTitle, _tmpUpdatedAt, _tmpCreatedAt)
            val _tmpTabsCollection: MutableList<TabEntity>
            val _tmpKey_1: Long?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpKey_1 = null
            } else {
              _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
            }
            if (_tmpKey_1 != null) {
              // Every non-null id got a list in the first pass, so checkNotNull holds. A row whose
              // id is null gets a fresh empty list, because its tabs cannot be looked up without a
              // key.
              _tmpTabsCollection = checkNotNull(_collectionTabs.get(_tmpKey_1))
            } else {
              _tmpTabsCollection = ArrayList<TabEntity>()
            }
            _item = TabCollectionWithTabs()
            _item.collection = _tmpCollection
            _item.tabs = _tmpTabsCollection
            _result.add(_item)
          }
          // Results keep the query's created_at DESC order, newest collection first.
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  /**
   * Performs the same two-pass read as getTabCollections but returns a single snapshot instead of
   * an observed flow. The two true arguments run it as a read-only transaction on a suspending
   * call.
   */
  public override suspend fun getTabCollectionsList(): List<TabCollectionWithTabs> {
    val _sql: String = "\n        SELECT *\n        FROM tab_collections\n        ORDER BY created_at DESC\n    "
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _collectionTabs: LongSparseArray<MutableList<TabEntity>> = LongSparseArray<MutableList<TabEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfId)
          }
          if (_tmpKey != null) {
            if (!_collectionTabs.containsKey(_tmpKey)) {
              _collectionTabs.put(_tmpKey, ArrayList<TabEntity>())
            }
          }
        }
        _stmt.reset()
        __fetchRelationshiptabsAsmozillaComponentsFeatureTabCollectionsDbTabEntity(_connection, _collectionTabs)
        val _result: MutableList<TabCollectionWithTabs> = ArrayList<TabCollectionWithTabs>()
        while (_stmt.step()) {
          val _item: TabCollectionWithTabs
          val _tmpCollection: TabCollectionEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpCollection = TabCollectionEntity(_tmpId, _tmpTitle, _tmpUpdatedAt, _tmpCreatedAt)
          val _tmpTabsCollection: MutableList<TabEntity>
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          }
          if (_tmpKey_1 != null) {
            _tmpTabsCollection = checkNotNull(_collectionTabs.get(_tmpKey_1))
          } else {
            _tmpTabsCollection = ArrayList<TabEntity>()
          }
          _item = TabCollectionWithTabs()
          _item.collection = _tmpCollection
          _item.tabs = _tmpTabsCollection
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a blocking write inside a transaction and returns the new row's id, which for an
   * INTEGER PRIMARY KEY column is its rowid.
   */
  public override fun insertTabCollection(tabCollection: TabCollectionEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTabCollectionEntity.insertAndReturnId(_connection, tabCollection)
  }

  /**
   * handle applies the update, but the count of changed rows it yields is dropped, so callers
   * cannot tell whether any row matched.
   */
  public override fun updateTabCollection(tabCollection: TabCollectionEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfTabCollectionEntity.handle(_connection, tabCollection)
  }

  public companion object {
    /**
     * Empty: this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
