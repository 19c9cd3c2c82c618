/*
 * Builds the Room database that holds the tab_collections and tabs tables and hands out one DAO of
 * each kind. When a connection opens, Room uses the open delegate for several steps. It creates
 * the tables on a fresh file and records the identity hash in room_master_table. It checks that
 * the existing schema matches the entities and then starts the invalidation tracker. The tracker
 * watches both tables, which is what lets the collection flow re-run after writes. No
 * auto-migrations or type converters are registered.
 */
package mozilla.components.feature.tab.collections.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TabCollectionDatabase_Impl : TabCollectionDatabase() {
  /**
   * Each DAO is built once, on first request, and then reused. It receives this database, so its
   * queries run on this database's connections.
   */
  private val _tabCollectionDao: Lazy<TabCollectionDao> = lazy { TabCollectionDao_Impl(this) }

  private val _tabDao: Lazy<TabDao> = lazy { TabDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The first argument is the schema version, 2. The hash that createAllTables and onPreMigrate
    // store in room_master_table is the same string as the second argument.
    val _openDelegate: RoomOpenDelegateMarker = object : RoomOpenDelegate(2, "9a7d87e5c8530ce4ef1a91be5ad6021e", "47729d13a6da3210b6b949d21d1ec2bc") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT means SQLite does not reuse the id of a deleted row for a new collection
        // or tab.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tab_collections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        // tabs.tab_collection_id has no foreign key to tab_collections. The database therefore
        // neither checks that the collection exists nor removes tabs when a collection row is
        // deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `stat_file` TEXT NOT NULL, `tab_collection_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row in room_master_table however often
        // this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a7d87e5c8530ce4ef1a91be5ad6021e')")
      }

      // Drops only the two entity tables and leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `tab_collections`")
        connection.execSQL("DROP TABLE IF EXISTS `tabs`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starting the tracker here is what lets the flows from TabCollectionDao_Impl see later
        // changes to either table.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Writes the hash before migrations run, using the same fixed-id row as createAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id, identity_hash) VALUES (42, '9a7d87e5c8530ce4ef1a91be5ad6021e')")
      }

      // Compares the expected shape of each table with what read finds on the connection and stops
      // at the first mismatch. A mismatch returns false with both shapes in the message, and tabs
      // is checked only once tab_collections matches. Column arguments give the name, type,
      // not-null flag, primary-key position (1 for id, 0 otherwise) and default value.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val columnsTabCollections: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        columnsTabCollections.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabCollections.put("title", Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabCollections.put("updated_at", Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabCollections.put("created_at", Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysTabCollections: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTabCollections: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoTabCollections: TableInfo = TableInfo("tab_collections", columnsTabCollections, foreignKeysTabCollections, indicesTabCollections)
        val _existingTabCollections: TableInfo = read(connection, "tab_collections")
        if (!_infoTabCollections.equals(_existingTabCollections)) {
          return ValidationResult(false, """
              |tab_collections(mozilla.components.feature.tab.collections.db.TabCollectionEntity).
              | Expected:
              |""".trimMargin() + _infoTabCollections + """
              |
              | Found:
              |""".trimMargin() + _existingTabCollections)
        }
        val columnsTabs: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        columnsTabs.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabs.put("title", Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabs.put("url", Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabs.put("stat_file", Column("stat_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabs.put("tab_collection_id", Column("tab_collection_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTabs.put("created_at", Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysTabs: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTabs: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoTabs: TableInfo = TableInfo("tabs", columnsTabs, foreignKeysTabs, indicesTabs)
        val _existingTabs: TableInfo = read(connection, "tabs")
        if (!_infoTabs.equals(_existingTabs)) {
          return ValidationResult(false, """
              |tabs(mozilla.components.feature.tab.collections.db.TabEntity).
              | Expected:
              |""".trimMargin() + _infoTabs + """
              |
              | Found:
              |""".trimMargin() + _existingTabs)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    // The shadow-table and view maps are empty, so only the two real tables are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tab_collections", "tabs")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations, to match the empty spec set above.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Maps each DAO to the converters it needs; both lists are empty.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(TabCollectionDao::class, TabCollectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TabDao::class, TabDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun tabCollectionDao(): TabCollectionDao = _tabCollectionDao.value

  public override fun tabDao(): TabDao = _tabDao.value
}
