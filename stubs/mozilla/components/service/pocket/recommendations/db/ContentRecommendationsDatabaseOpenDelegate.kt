// Stand-in for the open delegate that Room generates for the content recommendations database,
// written from the entity that ContentRecommendationsDao_Impl reads and writes: it creates and
// checks the content_recommendations table.
package mozilla.components.service.pocket.recommendations.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

private const val HASH = "5d0c3b3f0f4c6a9a1e2b7d8c9f0a1b2c"

class ContentRecommendationsDatabaseOpenDelegate(
    private val db: ContentRecommendationsDatabase,
) : RoomOpenDelegate(1, HASH, HASH) {
    private val columns = listOf(
        "corpusItemId" to "TEXT", "scheduledCorpusItemId" to "TEXT", "url" to "TEXT", "title" to "TEXT",
        "excerpt" to "TEXT", "topic" to "TEXT", "publisher" to "TEXT", "isTimeSensitive" to "INTEGER",
        "imageUrl" to "TEXT", "tileId" to "INTEGER", "receivedRank" to "INTEGER", "recommendedAt" to "INTEGER",
        "impressions" to "INTEGER",
    )

    override fun createAllTables(connection: SQLiteConnection) {
        val defs = columns.joinToString(", ") { (name, type) -> "`$name` $type${if (name == "topic") "" else " NOT NULL"}" }
        connection.execSQL("CREATE TABLE IF NOT EXISTS `content_recommendations` ($defs, PRIMARY KEY(`corpusItemId`))")
        onPreMigrate(connection)
    }

    override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `content_recommendations`")

    override fun onCreate(connection: SQLiteConnection) = Unit

    override fun onOpen(connection: SQLiteConnection) = db.initTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
    }

    override fun onPostMigrate(connection: SQLiteConnection) = Unit

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val expected = TableInfo(
            "content_recommendations",
            columns.map { (name, type) ->
                Column(name, type, name != "topic", if (name == "corpusItemId") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
            }.associateBy { it.name },
            emptySet(),
            emptySet(),
        )
        val found = TableInfo.read(connection, "content_recommendations")
        return ValidationResult(expected == found, "content_recommendations\n Expected:\n$expected\n Found:\n$found")
    }
}
