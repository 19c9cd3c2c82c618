/*
 * Wires the Room database to its single DAO, which is created lazily on first request. It
 * registers `crashes` and `reports` with the invalidation tracker, which drives LiveData
 * refreshes, and supplies the automatic schema migrations from version 1 through 5.
 */
package mozilla.components.lib.crash.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
internal class CrashDatabase_Impl : CrashDatabase() {
  /**
   * `lazy` builds one DAO on first access and returns that same instance on later calls to
   * `crashDao`.
   */
  private val _crashDao: Lazy<CrashDao> =
      lazy {
          CrashDao_Impl(this)
      }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
      val _openDelegate: RoomOpenDelegateMarker =
              CrashDatabaseOpenDelegate(this)
      return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
      val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
      val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
      // The shadow and view maps are empty. Only writes to `crashes` and `reports` trigger
      // invalidation, matching the tables watched by the DAO's LiveData query.
      return InvalidationTracker(this, _shadowTablesMap, _viewTables, "crashes", "reports")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
      val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
      _typeConvertersMap.put(CrashDao::class, emptyList())
      return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
      val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
      return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
      val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
      // The migrations form a chain, 1→2, 2→3, 3→4 and 4→5, so any version from 1 upward can step
      // to 5.
      _autoMigrations.add(CrashDatabase_AutoMigration_1_2_Impl(1, 2))
      _autoMigrations.add(CrashDatabase_AutoMigration_2_3_Impl(2, 3))
      _autoMigrations.add(CrashDatabase_AutoMigration_3_4_Impl())
      _autoMigrations.add(CrashDatabase_AutoMigration_4_5_Impl())
      return _autoMigrations
  }

  public override fun crashDao(): CrashDao = _crashDao.value
}
