// Stand-in for the open delegate that Room generates for the content recommendations database,
// written from the entity that ContentRecommendationsDao_Impl reads and writes: it creates and
// checks the content_recommendations table.
package mozilla.components.service.pocket.recommendations.db

import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import room.TablesOpenDelegate

private val columns = listOf(
    "corpusItemId" to "TEXT", "scheduledCorpusItemId" to "TEXT", "url" to "TEXT", "title" to "TEXT",
    "excerpt" to "TEXT", "topic" to "TEXT", "publisher" to "TEXT", "isTimeSensitive" to "INTEGER",
    "imageUrl" to "TEXT", "tileId" to "INTEGER", "receivedRank" to "INTEGER", "recommendedAt" to "INTEGER",
    "impressions" to "INTEGER",
)

class ContentRecommendationsDatabaseOpenDelegate(db: ContentRecommendationsDatabase) : TablesOpenDelegate(
    1,
    "5d0c3b3f0f4c6a9a1e2b7d8c9f0a1b2c",
    listOf(
        "CREATE TABLE IF NOT EXISTS `content_recommendations` (" +
            columns.joinToString(", ") { (name, type) -> "`$name` $type${if (name == "topic") "" else " NOT NULL"}" } +
            ", PRIMARY KEY(`corpusItemId`))",
    ),
    mapOf(
        "content_recommendations" to columns.map { (name, type) ->
            Column(name, type, name != "topic", if (name == "corpusItemId") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
        },
    ),
    db::initTracker,
)
