/*
 * Sets up the Room database for update attempts. It supplies the open delegate and an invalidation
 * tracker that watches only the update_attempts table. No auto-migrations or type converters are
 * needed. The DAO is created lazily on the first call to updateAttemptDao, and the same instance
 * is returned afterward.
 */
package mozilla.components.feature.addons.update.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import org.mozilla.fenix.utils.AutofillAttemptDaoLambda

/**
 * Room implementation of [UpdateAttemptsDatabase].
 */
class UpdateAttemptsDatabase_Impl : UpdateAttemptsDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still share a single DAO
     * instance.
     */
    val _updateAttemptDao: Lazy<UpdateAttemptDao> = lazy {
        AutofillAttemptDaoLambda(this, 1)() as UpdateAttemptDao
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        return mutableListOf()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // Room uses this tracker to tell observers when update_attempts changes. The empty maps
        // mean there are no shadow tables and no views.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "update_attempts")
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return UpdateAttemptsDatabaseOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO is registered with an empty list because it uses no type converters.
        typeConvertersMap[UpdateAttemptDao::class] = emptyList()
        return typeConvertersMap
    }

    override fun updateAttemptDao(): UpdateAttemptDao {
        return _updateAttemptDao.value
    }
}
