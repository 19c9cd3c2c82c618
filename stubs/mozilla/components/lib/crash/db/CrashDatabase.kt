// Stand-in for the components library's crash database: the DAO getter that CrashDatabase_Impl
// implements.
package mozilla.components.lib.crash.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

@Database(entities = [CrashEntity::class, ReportEntity::class], version = 5)
internal abstract class CrashDatabase : RoomDatabase() {
    abstract fun crashDao(): CrashDao

    override fun clearAllTables() = performClear(false, "crashes", "reports")

    // Lets the open delegate, a separate class, start change tracking on open.
    internal fun initTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}

// Stand-ins for the auto-migrations that Room generates between the schema versions. What each
// step changes is not in the tree, so each keeps Migration's own body, which throws: only a
// database created at version 5 opens.
internal class CrashDatabase_AutoMigration_1_2_Impl(from: Int, to: Int) : Migration(from, to)

internal class CrashDatabase_AutoMigration_2_3_Impl(from: Int, to: Int) : Migration(from, to)

internal class CrashDatabase_AutoMigration_3_4_Impl : Migration(3, 4)

internal class CrashDatabase_AutoMigration_4_5_Impl : Migration(4, 5)
