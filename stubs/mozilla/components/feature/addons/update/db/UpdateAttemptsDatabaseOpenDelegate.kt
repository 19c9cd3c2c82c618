// Stand-in for the open delegate that Room generates for the add-on update attempts database,
// written from the table that UpdateAttemptDao_Impl's SQL uses: it creates and checks that table.
package mozilla.components.feature.addons.update.db

import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import room.TablesOpenDelegate

class UpdateAttemptsDatabaseOpenDelegate(db: UpdateAttemptsDatabase) : TablesOpenDelegate(
    1,
    "ff4597da41cbd1fc5e320eaf96e8c1ea",
    listOf(
        "CREATE TABLE IF NOT EXISTS `update_attempts` (`add_on_id` TEXT NOT NULL, `date` INTEGER NOT NULL, " +
            "`status` INTEGER NOT NULL, `error_message` TEXT, `error_trace` TEXT, PRIMARY KEY(`add_on_id`))",
    ),
    mapOf(
        "update_attempts" to listOf(
            Column("add_on_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            Column("error_trace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        ),
    ),
    db::initTracker,
)
