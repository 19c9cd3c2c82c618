/*
 * Supplies Room with the concrete recommendations database. It creates the open delegate,
 * registers the three tables whose changes are tracked, and hands out one lazily built instance of
 * each DAO bound to this database. It declares no type converters and no automatic migrations.
 */
package mozilla.components.service.pocket.recommendations.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import mozilla.components.service.pocket.mars.db.SponsoredContentsDao
import mozilla.components.service.pocket.mars.db.SponsoredContentsDao_Impl

@Suppress("ALL")
public class ContentRecommendationsDatabase_Impl : ContentRecommendationsDatabase() {
  /**
   * Built on the first call to contentRecommendationsDao and reused afterward; Kotlin's default
   * lazy is synchronized, so concurrent first calls still share one instance.
   */
  private val _contentRecommendationsDao: Lazy<ContentRecommendationsDao> = lazy {
    ContentRecommendationsDao_Impl(this)
  }

  private val _sponsoredContentsDao: Lazy<SponsoredContentsDao> = lazy {
    SponsoredContentsDao_Impl(this)
  }

  protected open override fun createOpenDelegate(): RoomOpenDelegateMarker =
    ContentRecommendationsDatabaseOpenDelegate(this)

  protected open override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Observers are notified of changes to content_recommendations, sponsored_content and
    // sponsored_content_impressions; no shadow tables or views are mapped.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_recommendations",
        "sponsored_content", "sponsored_content_impressions")
  }

  public override fun clearAllTables() {
    // Clearing tables is not supported here; every call throws.
    throw UnsupportedOperationException()
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO maps to an empty list, meaning neither needs a type converter.
    _typeConvertersMap.put(ContentRecommendationsDao::class, emptyList())
    _typeConvertersMap.put(SponsoredContentsDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * This set and the list below are both empty, so Room applies no automatic migrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun contentRecommendationsDao(): ContentRecommendationsDao = _contentRecommendationsDao.value

  public override fun sponsoredContentsDao(): SponsoredContentsDao = _sponsoredContentsDao.value
}
