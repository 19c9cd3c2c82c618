// Stand-in for the open delegate that Room generates for each database, shared by the databases in
// stubs/ whose _Impl files the tree holds: it creates the tables from their SQL, records the
// identity hash, starts change tracking on open and checks each table's columns.
package room

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

open class TablesOpenDelegate(
    version: Int,
    private val hash: String,
    private val createStatements: List<String>,
    /** Each table's name with the columns it must have. */
    private val tables: Map<String, List<Column>>,
    private val initTracker: (SQLiteConnection) -> Unit,
) : RoomOpenDelegate(version, hash, hash) {
    override fun createAllTables(connection: SQLiteConnection) {
        createStatements.forEach { connection.execSQL(it) }
        onPreMigrate(connection)
    }

    override fun dropAllTables(connection: SQLiteConnection) = tables.keys.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }

    override fun onCreate(connection: SQLiteConnection) = Unit

    override fun onOpen(connection: SQLiteConnection) = initTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$hash')")
    }

    override fun onPostMigrate(connection: SQLiteConnection) = Unit

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for ((name, columns) in tables) {
            val expected = TableInfo(name, columns.associateBy { it.name }, emptySet(), emptySet())
            val found = TableInfo.read(connection, name)
            if (expected != found) return ValidationResult(false, "$name\n Expected:\n$expected\n Found:\n$found")
        }
        return ValidationResult(true, null)
    }
}
