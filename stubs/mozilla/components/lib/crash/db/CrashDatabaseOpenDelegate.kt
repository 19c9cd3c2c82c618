// Stand-in for the open delegate that Room generates for the crash database, written from the
// tables that CrashDao_Impl's SQL uses: it creates and checks `crashes` and `reports` at version 5.
package mozilla.components.lib.crash.db

import androidx.room.util.TableInfo.Column
import room.TablesOpenDelegate

internal class CrashDatabaseOpenDelegate(db: CrashDatabase) : TablesOpenDelegate(
    5,
    "f02f80532ee9a9c32a04f7a632989774",
    listOf(
        "CREATE TABLE IF NOT EXISTS `crashes` (`crashType` TEXT NOT NULL, `uuid` TEXT NOT NULL, " +
            "`runtime_tags` TEXT NOT NULL, `breadcrumbs` TEXT, `created_at` INTEGER NOT NULL, " +
            "`stacktrace` TEXT NOT NULL, `throwable` BLOB, `minidumpPath` TEXT, `processVisibility` TEXT, " +
            "`processType` TEXT, `extrasPath` TEXT, `remoteType` TEXT, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "`crash_uuid` TEXT NOT NULL, `service_id` TEXT NOT NULL, `report_id` TEXT NOT NULL)",
    ),
    // Each column: name, type, NOT NULL, primary-key position.
    mapOf(
        "crashes" to listOf(
            Column("crashType", "TEXT", true, 0), Column("uuid", "TEXT", true, 1),
            Column("runtime_tags", "TEXT", true, 0), Column("breadcrumbs", "TEXT", false, 0),
            Column("created_at", "INTEGER", true, 0), Column("stacktrace", "TEXT", true, 0),
            Column("throwable", "BLOB", false, 0), Column("minidumpPath", "TEXT", false, 0),
            Column("processVisibility", "TEXT", false, 0), Column("processType", "TEXT", false, 0),
            Column("extrasPath", "TEXT", false, 0), Column("remoteType", "TEXT", false, 0),
        ),
        "reports" to listOf(
            Column("id", "INTEGER", false, 1), Column("crash_uuid", "TEXT", true, 0),
            Column("service_id", "TEXT", true, 0), Column("report_id", "TEXT", true, 0),
        ),
    ),
    db::initTracker,
)
