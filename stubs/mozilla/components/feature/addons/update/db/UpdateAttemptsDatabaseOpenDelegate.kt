// Stand-in for the open delegate that Room generates for the add-on update attempts database,
// written from the table that UpdateAttemptDao_Impl's SQL uses: it creates and checks that table.
package mozilla.components.feature.addons.update.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

private const val HASH = "ff4597da41cbd1fc5e320eaf96e8c1ea"

class UpdateAttemptsDatabaseOpenDelegate(
    private val db: UpdateAttemptsDatabase,
) : RoomOpenDelegate(1, HASH, HASH) {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `update_attempts` (`add_on_id` TEXT NOT NULL, `date` INTEGER NOT NULL, " +
                "`status` INTEGER NOT NULL, `error_message` TEXT, `error_trace` TEXT, PRIMARY KEY(`add_on_id`))",
        )
        onPreMigrate(connection)
    }

    override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `update_attempts`")

    override fun onCreate(connection: SQLiteConnection) = Unit

    override fun onOpen(connection: SQLiteConnection) = db.initTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
    }

    override fun onPostMigrate(connection: SQLiteConnection) = Unit

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columns = listOf(
            Column("add_on_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            Column("error_trace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        ).associateBy { it.name }
        val expected = TableInfo("update_attempts", columns, emptySet(), emptySet())
        val found = TableInfo.read(connection, "update_attempts")
        return ValidationResult(expected == found, "update_attempts\n Expected:\n$expected\n Found:\n$found")
    }
}
