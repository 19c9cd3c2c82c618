/*
 * Implements the recommendations DAO over a Room database, turning ContentRecommendationEntity and
 * ContentRecommendationImpression objects into SQL on the content_recommendations table and back.
 * The constructor builds four statement adapters once. Each adapter pairs a SQL string with a bind
 * step that fills the numbered placeholders from one object. Each write method hands its list to
 * one adapter, which runs the statement for each element on the connection Room supplies. Writes
 * run read-write inside a transaction, while the single read runs read-only without one and maps
 * each result row back to an entity. Delete and update find rows by corpusItemId.
 */
package mozilla.components.service.pocket.recommendations.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("ALL")
public class ContentRecommendationsDao_Impl : ContentRecommendationsDao {
  /**
   * Database that every method borrows its connection from, kept as the instance passed to the
   * constructor.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfContentRecommendationEntity: EntityInsertAdapter<ContentRecommendationEntity>

  private val __deleteAdapterOfContentRecommendationEntity: EntityDeleteOrUpdateAdapter<ContentRecommendationEntity>

  private val __updateAdapterOfContentRecommendationEntity: EntityDeleteOrUpdateAdapter<ContentRecommendationEntity>

  /**
   * Writes only corpusItemId and impressions, so a ContentRecommendationImpression can update a
   * stored recommendation without touching its other columns.
   */
  private val __updateAdapterOfContentRecommendationImpressionAsContentRecommendationEntity: EntityDeleteOrUpdateAdapter<ContentRecommendationImpression>

  public constructor(__db: RoomDatabase) : super() {
    this.__db = __db
    this.__insertAdapterOfContentRecommendationEntity = object : EntityInsertAdapter<ContentRecommendationEntity>() {
        // With OR ABORT, any constraint violation fails the statement with an exception, and
        // because insert runs in a transaction, the whole list is rolled back.
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `content_recommendations` (`corpusItemId`,`scheduledCorpusItemId`,`url`,`title`,`excerpt`,`topic`,`publisher`,`isTimeSensitive`,`imageUrl`,`tileId`,`receivedRank`,`recommendedAt`,`impressions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column order of the query; topic is the only
        // nullable field and is bound as SQL NULL when absent.
        protected override fun bind(statement: SQLiteStatement, entity: ContentRecommendationEntity) {
          statement.bindText(1, entity.corpusItemId)
          statement.bindText(2, entity.scheduledCorpusItemId)
          statement.bindText(3, entity.url)
          statement.bindText(4, entity.title)
          statement.bindText(5, entity.excerpt)
          val _tmpTopic: String? = entity.topic
          if (_tmpTopic == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpTopic)
          }
          statement.bindText(7, entity.publisher)
          // The boolean is stored as an integer: true binds 1 and false binds 0.
          val _tmp: Int = if (entity.isTimeSensitive) 1 else 0
          statement.bindLong(8, _tmp.toLong())
          statement.bindText(9, entity.imageUrl)
          statement.bindLong(10, entity.tileId)
          statement.bindLong(11, entity.receivedRank)
          statement.bindLong(12, entity.recommendedAt)
          statement.bindLong(13, entity.impressions)
        }
      }
    this.__deleteAdapterOfContentRecommendationEntity = object : EntityDeleteOrUpdateAdapter<ContentRecommendationEntity>() {
        protected override fun createQuery(): String =
            "DELETE FROM `content_recommendations` WHERE `corpusItemId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: ContentRecommendationEntity) {
          statement.bindText(1, entity.corpusItemId)
        }
      }
    this.__updateAdapterOfContentRecommendationEntity = object : EntityDeleteOrUpdateAdapter<ContentRecommendationEntity>() {
        // Every column is rewritten from the entity, including corpusItemId set to its own value;
        // the row is found by that same corpusItemId, so an entity whose id is not in the table
        // changes nothing.
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `content_recommendations` SET `corpusItemId` = ?,`scheduledCorpusItemId` = ?,`url` = ?,`title` = ?,`excerpt` = ?,`topic` = ?,`publisher` = ?,`isTimeSensitive` = ?,`imageUrl` = ?,`tileId` = ?,`receivedRank` = ?,`recommendedAt` = ?,`impressions` = ? WHERE `corpusItemId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: ContentRecommendationEntity) {
          statement.bindText(1, entity.corpusItemId)
          statement.bindText(2, entity.scheduledCorpusItemId)
          statement.bindText(3, entity.url)
          statement.bindText(4, entity.title)
          statement.bindText(5, entity.excerpt)
          val _tmpTopic: String? = entity.topic
          if (_tmpTopic == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpTopic)
          }
          statement.bindText(7, entity.publisher)
          val _tmp: Int = if (entity.isTimeSensitive) 1 else 0
          statement.bindLong(8, _tmp.toLong())
          statement.bindText(9, entity.imageUrl)
          statement.bindLong(10, entity.tileId)
          statement.bindLong(11, entity.receivedRank)
          statement.bindLong(12, entity.recommendedAt)
          statement.bindLong(13, entity.impressions)
          // Placeholder 14 is the WHERE key, bound separately from the value at placeholder 1 even
          // though both come from corpusItemId.
          statement.bindText(14, entity.corpusItemId)
        }
      }
    this.__updateAdapterOfContentRecommendationImpressionAsContentRecommendationEntity = object : EntityDeleteOrUpdateAdapter<ContentRecommendationImpression>() {
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `content_recommendations` SET `corpusItemId` = ?,`impressions` = ? WHERE `corpusItemId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: ContentRecommendationImpression) {
          statement.bindText(1, entity.corpusItemId)
          statement.bindLong(2, entity.impressions)
          // Example: impressions 7 for corpusItemId "a" sets the impressions of row "a" to 7 and
          // leaves url, title and the other columns as they were.
          statement.bindText(3, entity.corpusItemId)
        }
      }
  }

  /**
   * The flags mean read-only false and in-transaction true, so all rows go in within one
   * transaction, and a failing row also rolls back the rows inserted before it.
   */
  public override suspend fun insert(recommendations: List<ContentRecommendationEntity>): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfContentRecommendationEntity.insert(_connection, recommendations)
  }

  /**
   * Each entity deletes the row with its corpusItemId; no other field of the entity is read, and
   * an entity with no matching row deletes nothing.
   */
  public override suspend fun delete(listOfRecommendationsToDelete: List<ContentRecommendationEntity>): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __deleteAdapterOfContentRecommendationEntity.handleMultiple(_connection, listOfRecommendationsToDelete)
  }

  public override suspend fun update(recommendations: List<ContentRecommendationEntity>): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __updateAdapterOfContentRecommendationEntity.handleMultiple(_connection, recommendations)
  }

  /**
   * Returns every row with no ordering clause, so callers cannot rely on the order; an empty table
   * yields an empty list.
   */
  public override suspend fun getContentRecommendations(): List<ContentRecommendationEntity> {
    val _sql: String = "SELECT * FROM content_recommendations"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping through rows; a missing
        // column throws here instead of yielding misread data.
        val _columnIndexOfCorpusItemId: Int = getColumnIndexOrThrow(_stmt, "corpusItemId")
        val _columnIndexOfScheduledCorpusItemId: Int = getColumnIndexOrThrow(_stmt,
            "scheduledCorpusItemId")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfExcerpt: Int = getColumnIndexOrThrow(_stmt, "excerpt")
        val _columnIndexOfTopic: Int = getColumnIndexOrThrow(_stmt, "topic")
        val _columnIndexOfPublisher: Int = getColumnIndexOrThrow(_stmt, "publisher")
        val _columnIndexOfIsTimeSensitive: Int = getColumnIndexOrThrow(_stmt, "isTimeSensitive")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfTileId: Int = getColumnIndexOrThrow(_stmt, "tileId")
        val _columnIndexOfReceivedRank: Int = getColumnIndexOrThrow(_stmt, "receivedRank")
        val _columnIndexOfRecommendedAt: Int = getColumnIndexOrThrow(_stmt, "recommendedAt")
        val _columnIndexOfImpressions: Int = getColumnIndexOrThrow(_stmt, "impressions")
        val _result: MutableList<ContentRecommendationEntity> =
            mutableListOf<ContentRecommendationEntity>()
        // step returns true while a row is available, so the loop runs once per row and stops
        // after the last one.
        while (_stmt.step()) {
          val _item: ContentRecommendationEntity
          val _tmpCorpusItemId: String
          _tmpCorpusItemId = _stmt.getText(_columnIndexOfCorpusItemId)
          val _tmpScheduledCorpusItemId: String
          _tmpScheduledCorpusItemId = _stmt.getText(_columnIndexOfScheduledCorpusItemId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpExcerpt: String
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt)
          val _tmpTopic: String?
          if (_stmt.isNull(_columnIndexOfTopic)) {
            _tmpTopic = null
          } else {
            _tmpTopic = _stmt.getText(_columnIndexOfTopic)
          }
          val _tmpPublisher: String
          _tmpPublisher = _stmt.getText(_columnIndexOfPublisher)
          val _tmpIsTimeSensitive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTimeSensitive).toInt()
          // Any nonzero value reads as true: stored 1 or 2 gives true, and 0 gives false.
          _tmpIsTimeSensitive = _tmp != 0
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpTileId: Long
          _tmpTileId = _stmt.getLong(_columnIndexOfTileId)
          val _tmpReceivedRank: Long
          _tmpReceivedRank = _stmt.getLong(_columnIndexOfReceivedRank)
          val _tmpRecommendedAt: Long
          _tmpRecommendedAt = _stmt.getLong(_columnIndexOfRecommendedAt)
          val _tmpImpressions: Long
          _tmpImpressions = _stmt.getLong(_columnIndexOfImpressions)
          _item = ContentRecommendationEntity(_tmpCorpusItemId, _tmpScheduledCorpusItemId, _tmpUrl,
              _tmpTitle, _tmpExcerpt, _tmpTopic, _tmpPublisher, _tmpIsTimeSensitive, _tmpImageUrl,
              _tmpTileId, _tmpReceivedRank, _tmpRecommendedAt, _tmpImpressions)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs in a transaction like the other writes; the impressions adapter decides which columns
   * change.
   */
  public override suspend fun updateRecommendationsImpressions(recommendations: List<ContentRecommendationImpression>): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __updateAdapterOfContentRecommendationImpressionAsContentRecommendationEntity.handleMultiple(_connection, recommendations)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun cleanAndUpdateContentRecommendations(recommendationsToInsert: List<ContentRecommendationEntity>): Unit = performInTransactionSuspending(__db) {
    // performInTransactionSuspending wraps the body in one transaction, so if the default body
    // throws, all writes it made are rolled back together.
    super@ContentRecommendationsDao_Impl.cleanAndUpdateContentRecommendations(recommendationsToInsert)
  }
}
