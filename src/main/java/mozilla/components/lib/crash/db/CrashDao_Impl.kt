/*
 * Maps the `crashes` and `reports` tables to crash and report entities. Each query runs on a
 * connection handed over by Room's `performBlocking`, `performSuspending` or invalidation-tracked
 * LiveData, and it closes its statement in `finally`. Crash rows are rebuilt column by column:
 * JSON text is decoded through the shared `Converter`, and the crash-type text is decoded by the
 * companion lookup. For the LiveData query, the crash rows are read twice. The first pass gathers
 * uuids, a batched lookup fills their report lists, and the second pass builds one
 * crash-and-reports item per row.
 */
package mozilla.components.lib.crash.db

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.json.Json

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayPrimitive", "ArrayPrimitive"])
public class CrashDao_Impl(
  __db: RoomDatabase,
) : CrashDao {
  private val __db: RoomDatabase

  /**
   * Supplies the map and list serializers that turn runtime tags and breadcrumbs into JSON text
   * and back; every read path below decodes with the same instance.
   */
  private val __converter: Converter

  init {
    this.__db = __db
    this.__converter = Converter()
    object : EntityInsertAdapter<CrashEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `crashes` (`crashType`,`uuid`,`runtime_tags`,`breadcrumbs`,`created_at`,`stacktrace`,`throwable`,`minidumpPath`,`processVisibility`,`processType`,`extrasPath`,`remoteType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CrashEntity) {
        val _tmp: String = when (entity.crashType) {
          CrashType.NATIVE -> "NATIVE"
          CrashType.UNCAUGHT -> "UNCAUGHT"
        }
        statement.bindText(1, _tmp)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, Json.encodeToString(__converter.mapSerializer, entity.runtimeTags))
        val _tmpBreadcrumbs = entity.breadcrumbs
        val _tmp_1: String? = if (_tmpBreadcrumbs == null) {
          null
        } else {
          Json.encodeToString(__converter.listSerializer, _tmpBreadcrumbs)
        }
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        statement.bindLong(5, entity.createdAt)
        statement.bindText(6, entity.stacktrace)
        val _tmpThrowableData: ByteArray? = entity.throwableData
        if (_tmpThrowableData == null) {
          statement.bindNull(7)
        } else {
          statement.bindBlob(7, _tmpThrowableData)
        }
        val _tmpMinidumpPath: String? = entity.minidumpPath
        if (_tmpMinidumpPath == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMinidumpPath)
        }
        val _tmpProcessVisibility: String? = entity.processVisibility
        if (_tmpProcessVisibility == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpProcessVisibility)
        }
        val _tmpProcessType: String? = entity.processType
        if (_tmpProcessType == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpProcessType)
        }
        val _tmpExtrasPath: String? = entity.extrasPath
        if (_tmpExtrasPath == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpExtrasPath)
        }
        val _tmpRemoteType: String? = entity.remoteType
        if (_tmpRemoteType == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpRemoteType)
        }
      }
    }
  }

  /**
   * Runs one unconditional `DELETE` inside a write transaction (`performBlocking` with read-only
   * false and transaction true). The statement is closed in `finally` even when `step` throws.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM crashes"
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * Emits the crash list in ascending `created_at` order. Each item pairs a crash with every
   * report whose `crash_uuid` equals that crash's uuid, and the value is recomputed whenever
   * either table changes.
   */
  public override fun getCrashesWithReports(): LiveData<List<CrashAndReportEntity>> {
    val _sql: String = """
        |
        |        SELECT * FROM crashes
        |        LEFT JOIN reports ON crashes.uuid = reports.crash_uuid
        |        ORDER BY crashes.created_at ASC
        |        """.trimMargin()
    // Room's invalidation tracker re-runs this block each time `reports` or `crashes` is written.
    // The `false` argument means the computation is not wrapped in a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("reports", "crashes"), false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Columns are found by name because `SELECT *` over the join also returns the
            // `reports` columns. A missing crash column throws here before any row is read.
            val _cursorIndexOfCrashType: Int = getColumnIndexOrThrow(_stmt, "crashType")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _cursorIndexOfRuntimeTags: Int = getColumnIndexOrThrow(_stmt, "runtime_tags")
            val _cursorIndexOfBreadcrumbs: Int = getColumnIndexOrThrow(_stmt, "breadcrumbs")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _cursorIndexOfStacktrace: Int = getColumnIndexOrThrow(_stmt, "stacktrace")
            val _cursorIndexOfThrowable: Int = getColumnIndexOrThrow(_stmt, "throwable")
            val _cursorIndexOfMinidumpPath: Int = getColumnIndexOrThrow(_stmt, "minidumpPath")
            val _cursorIndexOfProcessVisibility: Int = getColumnIndexOrThrow(_stmt, "processVisibility")
            val _cursorIndexOfProcessType: Int = getColumnIndexOrThrow(_stmt, "processType")
            val _cursorIndexOfExtrasPath: Int = getColumnIndexOrThrow(_stmt, "extrasPath")
            val _cursorIndexOfRemoteType: Int = getColumnIndexOrThrow(_stmt, "remoteType")
            // First pass collects the crash uuids so their reports can be fetched together.
            val _collectionReports: ArrayMap<String, MutableList<ReportEntity>> = ArrayMap<String, MutableList<ReportEntity>>()
            // The first pass only gathers keys. For rows with uuids a, a and b, the map ends up
            // with keys a and b, each holding an empty list.
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_cursorIndexOfUuid)
                if (!_collectionReports.containsKey(_tmpKey)) {
                    _collectionReports.put(_tmpKey, mutableListOf())
                }
            }
            // Rewinds the statement so the second pass below steps through the same result rows
            // again from the start.
            _stmt.reset()
            // Fills the per-uuid lists in place before any item is built, so each item below
            // receives a list that already holds its reports.
            __fetchRelationshipreportsAsmozillaComponentsLibCrashDbReportEntity(_connection, _collectionReports)
            val _result: MutableList<CrashAndReportEntity> = mutableListOf<CrashAndReportEntity>()
            while (_stmt.step()) {
                val _item: CrashAndReportEntity
                val _tmpCrash: CrashEntity
                val _tmpCrashType: CrashType
                val _tmp: String
                _tmp = _stmt.getText(_cursorIndexOfCrashType)
                // Throws `IllegalArgumentException` if the stored text is anything other than the
                // two known crash-type names.
                _tmpCrashType = __CrashType_stringToEnum(_tmp)
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_cursorIndexOfRuntimeTags)
                // `runtime_tags` is read without a null check, while `breadcrumbs` below may be
                // SQL NULL. In that case it stays null instead of being decoded.
                val _tmpRuntimeTags = Json.decodeFromString(__converter.mapSerializer, _tmp_1)
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfBreadcrumbs)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfBreadcrumbs)
                }
                val _tmpBreadcrumbs = if (_tmp_2 == null) {
                    null
                } else {
                    Json.decodeFromString(__converter.listSerializer, _tmp_2)
                }
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                val _tmpStacktrace: String
                _tmpStacktrace = _stmt.getText(_cursorIndexOfStacktrace)
                val _tmpThrowable: ByteArray?
                if (_stmt.isNull(_cursorIndexOfThrowable)) {
                    _tmpThrowable = null
                } else {
                    _tmpThrowable = _stmt.getBlob(_cursorIndexOfThrowable)
                }
                val _tmpMinidumpPath: String?
                if (_stmt.isNull(_cursorIndexOfMinidumpPath)) {
                    _tmpMinidumpPath = null
                } else {
                    _tmpMinidumpPath = _stmt.getText(_cursorIndexOfMinidumpPath)
                }
                val _tmpProcessVisibility: String?
                if (_stmt.isNull(_cursorIndexOfProcessVisibility)) {
                    _tmpProcessVisibility = null
                } else {
                    _tmpProcessVisibility = _stmt.getText(_cursorIndexOfProcessVisibility)
                }
                val _tmpProcessType: String?
                if (_stmt.isNull(_cursorIndexOfProcessType)) {
                    _tmpProcessType = null
                } else {
                    _tmpProcessType = _stmt.getText(_cursorIndexOfProcessType)
                }
                val _tmpExtrasPath: String?
                if (_stmt.isNull(_cursorIndexOfExtrasPath)) {
                    _tmpExtrasPath = null
                } else {
                    _tmpExtrasPath = _stmt.getText(_cursorIndexOfExtrasPath)
                }
                val _tmpRemoteType: String?
                if (_stmt.isNull(_cursorIndexOfRemoteType)) {
                    _tmpRemoteType = null
                } else {
                    _tmpRemoteType = _stmt.getText(_cursorIndexOfRemoteType)
                }
                _tmpCrash = CrashEntity(_tmpCrashType,_tmpUuid,_tmpRuntimeTags,_tmpBreadcrumbs,_tmpCreatedAt,_tmpStacktrace,_tmpThrowable,_tmpMinidumpPath,_tmpProcessVisibility,_tmpProcessType,_tmpExtrasPath,_tmpRemoteType)
                val _tmpReportsCollection: MutableList<ReportEntity>
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_cursorIndexOfUuid)
                // `getValue` finds every key here because the first pass added each uuid it saw. A
                // crash with no matching report gets the empty list it was given.
                _tmpReportsCollection = _collectionReports.getValue(_tmpKey_1)
                _item = CrashAndReportEntity(_tmpCrash,_tmpReportsCollection)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * Returns crashes that have no row in `reports` and were created strictly after `since`, in the
   * order SQLite yields them, since no `ORDER BY` is given.
   */
  public override suspend fun getCrashesWithoutReportsSince(since: Long): List<CrashEntity> {
    // The inner `LEFT JOIN` combined with `reports.crash_uuid IS NULL` keeps only crashes that
    // lack a report. The outer select lists the twelve crash columns in a fixed order, so the
    // indices below can be constants.
    val _sql: String = """
        |SELECT `crashType`, `uuid`, `runtime_tags`, `breadcrumbs`, `created_at`, `stacktrace`, `throwable`, `minidumpPath`, `processVisibility`, `processType`, `extrasPath`, `remoteType` FROM (
        |        SELECT * FROM crashes
        |        LEFT JOIN reports ON crashes.uuid = reports.crash_uuid
        |        WHERE reports.crash_uuid IS NULL AND crashes.created_at > ?
        |        )
        """.trimMargin()
    // The work runs as a read-only suspending call inside a transaction.
    return performSuspending(__db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The comparison is strict. With `since` = 1000, a crash created at 1000 is excluded
            // and one created at 1001 is included.
            _stmt.bindLong(_argIndex, since)
            val _stmtOffset: Int = 0
            // Indices 0 to 11 follow the outer select list exactly. Reordering that list without
            // changing these constants would read values into the wrong fields.
            val _cursorIndexOfCrashType: Int = 0 + _stmtOffset
            val _cursorIndexOfUuid: Int = 1 + _stmtOffset
            val _cursorIndexOfRuntimeTags: Int = 2 + _stmtOffset
            val _cursorIndexOfBreadcrumbs: Int = 3 + _stmtOffset
            val _cursorIndexOfCreatedAt: Int = 4 + _stmtOffset
            val _cursorIndexOfStacktrace: Int = 5 + _stmtOffset
            val _cursorIndexOfThrowable: Int = 6 + _stmtOffset
            val _cursorIndexOfMinidumpPath: Int = 7 + _stmtOffset
            val _cursorIndexOfProcessVisibility: Int = 8 + _stmtOffset
            val _cursorIndexOfProcessType: Int = 9 + _stmtOffset
            val _cursorIndexOfExtrasPath: Int = 10 + _stmtOffset
            val _cursorIndexOfRemoteType: Int = 11 + _stmtOffset
            val _result: MutableList<CrashEntity> = mutableListOf<CrashEntity>()
            while (_stmt.step()) {
                val _item: CrashEntity
                val _tmpCrashType: CrashType
                val _tmp: String
                _tmp = _stmt.getText(_cursorIndexOfCrashType)
                _tmpCrashType = __CrashType_stringToEnum(_tmp)
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_cursorIndexOfRuntimeTags)
                val _tmpRuntimeTags = Json.decodeFromString(__converter.mapSerializer, _tmp_1)
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfBreadcrumbs)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfBreadcrumbs)
                }
                val _tmpBreadcrumbs = if (_tmp_2 == null) {
                    null
                } else {
                    Json.decodeFromString(__converter.listSerializer, _tmp_2)
                }
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                val _tmpStacktrace: String
                _tmpStacktrace = _stmt.getText(_cursorIndexOfStacktrace)
                val _tmpThrowable: ByteArray?
                if (_stmt.isNull(_cursorIndexOfThrowable)) {
                    _tmpThrowable = null
                } else {
                    _tmpThrowable = _stmt.getBlob(_cursorIndexOfThrowable)
                }
                val _tmpMinidumpPath: String?
                if (_stmt.isNull(_cursorIndexOfMinidumpPath)) {
                    _tmpMinidumpPath = null
                } else {
                    _tmpMinidumpPath = _stmt.getText(_cursorIndexOfMinidumpPath)
                }
                val _tmpProcessVisibility: String?
                if (_stmt.isNull(_cursorIndexOfProcessVisibility)) {
                    _tmpProcessVisibility = null
                } else {
                    _tmpProcessVisibility = _stmt.getText(_cursorIndexOfProcessVisibility)
                }
                val _tmpProcessType: String?
                if (_stmt.isNull(_cursorIndexOfProcessType)) {
                    _tmpProcessType = null
                } else {
                    _tmpProcessType = _stmt.getText(_cursorIndexOfProcessType)
                }
                val _tmpExtrasPath: String?
                if (_stmt.isNull(_cursorIndexOfExtrasPath)) {
                    _tmpExtrasPath = null
                } else {
                    _tmpExtrasPath = _stmt.getText(_cursorIndexOfExtrasPath)
                }
                val _tmpRemoteType: String?
                if (_stmt.isNull(_cursorIndexOfRemoteType)) {
                    _tmpRemoteType = null
                } else {
                    _tmpRemoteType = _stmt.getText(_cursorIndexOfRemoteType)
                }
                _item = CrashEntity(_tmpCrashType,_tmpUuid,_tmpRuntimeTags,_tmpBreadcrumbs,_tmpCreatedAt,_tmpStacktrace,_tmpThrowable,_tmpMinidumpPath,_tmpProcessVisibility,_tmpProcessType,_tmpExtrasPath,_tmpRemoteType)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * Counts the same set of rows that `getCrashesWithoutReportsSince` returns for the same `since`,
   * using the identical join and filter.
   */
  public override suspend fun numberOfUnsentCrashesSince(since: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM crashes
        |        LEFT JOIN reports ON crashes.uuid = reports.crash_uuid
        |        WHERE reports.crash_uuid IS NULL AND crashes.created_at > ?
        |        """.trimMargin()
    return performSuspending(__db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, since)
            val _result: Int
            // `COUNT(*)` always yields one row, so the `0` fallback only applies if stepping
            // produces no row at all.
            if (_stmt.step()) {
                val _tmp: Int
                // SQLite returns the count as a 64-bit value, and `toInt` keeps only the low 32
                // bits.
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * Each string in the array is matched against the `minidumpPath` column, not against `uuid`. A
   * crash whose `minidumpPath` is NULL can never match.
   */
  public override suspend fun getCrashesFromID(crashToReportIDs: Array<String>): List<CrashEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |SELECT `crashType`, `uuid`, `runtime_tags`, `breadcrumbs`, `created_at`, `stacktrace`, `throwable`, `minidumpPath`, `processVisibility`, `processType`, `extrasPath`, `remoteType` FROM (
        |        SELECT * FROM crashes
        |        LEFT JOIN reports ON crashes.uuid = reports.crash_uuid
        |        WHERE crashes.minidumpPath IN (""".trimMargin())
    // The SQL text is built before the connection is acquired because the number of placeholders
    // depends on the array length.
    val _inputSize: Int = crashToReportIDs.size
    // Appends one `?` per element, separated by commas; three elements give `?,?,?`. This count
    // must equal the number of bindings made in the loop below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        )")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Binding starts at index 1 and follows array order. A repeated string binds twice but
            // still matches each row at most once.
            for (_item: String in crashToReportIDs) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // The offset is zero, so the constant indices line up with the outer select list, the
            // same as in `getCrashesWithoutReportsSince`.
            val _stmtOffset: Int = 0
            val _cursorIndexOfCrashType: Int = 0 + _stmtOffset
            val _cursorIndexOfUuid: Int = 1 + _stmtOffset
            val _cursorIndexOfRuntimeTags: Int = 2 + _stmtOffset
            val _cursorIndexOfBreadcrumbs: Int = 3 + _stmtOffset
            val _cursorIndexOfCreatedAt: Int = 4 + _stmtOffset
            val _cursorIndexOfStacktrace: Int = 5 + _stmtOffset
            val _cursorIndexOfThrowable: Int = 6 + _stmtOffset
            val _cursorIndexOfMinidumpPath: Int = 7 + _stmtOffset
            val _cursorIndexOfProcessVisibility: Int = 8 + _stmtOffset
            val _cursorIndexOfProcessType: Int = 9 + _stmtOffset
            val _cursorIndexOfExtrasPath: Int = 10 + _stmtOffset
            val _cursorIndexOfRemoteType: Int = 11 + _stmtOffset
            val _result: MutableList<CrashEntity> = mutableListOf<CrashEntity>()
            while (_stmt.step()) {
                val _item_1: CrashEntity
                val _tmpCrashType: CrashType
                val _tmp: String
                _tmp = _stmt.getText(_cursorIndexOfCrashType)
                _tmpCrashType = __CrashType_stringToEnum(_tmp)
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_cursorIndexOfRuntimeTags)
                val _tmpRuntimeTags = Json.decodeFromString(__converter.mapSerializer, _tmp_1)
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfBreadcrumbs)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfBreadcrumbs)
                }
                val _tmpBreadcrumbs = if (_tmp_2 == null) {
                    null
                } else {
                    Json.decodeFromString(__converter.listSerializer, _tmp_2)
                }
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                val _tmpStacktrace: String
                _tmpStacktrace = _stmt.getText(_cursorIndexOfStacktrace)
                val _tmpThrowable: ByteArray?
                if (_stmt.isNull(_cursorIndexOfThrowable)) {
                    _tmpThrowable = null
                } else {
                    _tmpThrowable = _stmt.getBlob(_cursorIndexOfThrowable)
                }
                val _tmpMinidumpPath: String?
                if (_stmt.isNull(_cursorIndexOfMinidumpPath)) {
                    _tmpMinidumpPath = null
                } else {
                    _tmpMinidumpPath = _stmt.getText(_cursorIndexOfMinidumpPath)
                }
                val _tmpProcessVisibility: String?
                if (_stmt.isNull(_cursorIndexOfProcessVisibility)) {
                    _tmpProcessVisibility = null
                } else {
                    _tmpProcessVisibility = _stmt.getText(_cursorIndexOfProcessVisibility)
                }
                val _tmpProcessType: String?
                if (_stmt.isNull(_cursorIndexOfProcessType)) {
                    _tmpProcessType = null
                } else {
                    _tmpProcessType = _stmt.getText(_cursorIndexOfProcessType)
                }
                val _tmpExtrasPath: String?
                if (_stmt.isNull(_cursorIndexOfExtrasPath)) {
                    _tmpExtrasPath = null
                } else {
                    _tmpExtrasPath = _stmt.getText(_cursorIndexOfExtrasPath)
                }
                val _tmpRemoteType: String?
                if (_stmt.isNull(_cursorIndexOfRemoteType)) {
                    _tmpRemoteType = null
                } else {
                    _tmpRemoteType = _stmt.getText(_cursorIndexOfRemoteType)
                }
                _item_1 = CrashEntity(_tmpCrashType,_tmpUuid,_tmpRuntimeTags,_tmpBreadcrumbs,_tmpCreatedAt,_tmpStacktrace,_tmpThrowable,_tmpMinidumpPath,_tmpProcessVisibility,_tmpProcessType,_tmpExtrasPath,_tmpRemoteType)
                _result.add(_item_1)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * Loads reports for every uuid key in `_map` and appends each one to that key's list. The lists
   * are mutated in place, so the caller sees the results through its own map.
   */
  private fun __fetchRelationshipreportsAsmozillaComponentsLibCrashDbReportEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<ReportEntity>>): Unit {
    val _tmpInnerConnection: SQLiteConnection = _connection
    // With no keys there is nothing to look up, so no query is prepared.
    if (_map.isEmpty()) {
        return
    }
    // For more than 999 keys, Room's helper splits the map into smaller maps and calls this method
    // again for each one. This keeps each `IN` list within 999 bound parameters.
    if (_map.size > 999) {
        recursiveFetchArrayMap(_map, true) { _tmpMap ->
            __fetchRelationshipreportsAsmozillaComponentsLibCrashDbReportEntity(_tmpInnerConnection, _tmpMap)
        }
        return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The explicit column list fixes the positions read below: id at 0, crash_uuid at 1,
    // service_id at 2 and report_id at 3.
    _stringBuilder.append("SELECT `id`,`crash_uuid`,`service_id`,`report_id` FROM `reports` WHERE `crash_uuid` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _tmpInnerConnection.prepare(_sql)
    try {
        var _argIndex: Int = 1
        // Placeholders are bound in the map's key iteration order. Order does not affect the
        // results, because every row is routed back to its list by its `crash_uuid` value.
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        // If `crash_uuid` cannot be found in the result, the method returns and every list keeps
        // whatever it already held.
        val _itemKeyIndex: Int = getColumnIndex(_stmt, "crash_uuid")
        if (_itemKeyIndex == -1) {
            return
        }
        while (_stmt.step()) {
            val _tmpKey: String
            _tmpKey = _stmt.getText(_itemKeyIndex)
            // Rows whose `crash_uuid` is not a key in this map are skipped rather than added.
            val _tmpRelation: MutableList<ReportEntity>? = _map[_tmpKey]
            if (_tmpRelation != null) {
                val _item_1: ReportEntity
                val _tmpId: Long?
                if (_stmt.isNull(0)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(0)
                }
                val _tmpCrashUuid: String
                _tmpCrashUuid = _stmt.getText(1)
                val _tmpServiceId: String
                _tmpServiceId = _stmt.getText(2)
                val _tmpReportId: String
                _tmpReportId = _stmt.getText(3)
                _item_1 = ReportEntity(_tmpId,_tmpCrashUuid,_tmpServiceId,_tmpReportId)
                _tmpRelation.add(_item_1)
            }
        }
    } finally {
        _stmt.close()
    }
  }

  private companion object {
    /**
     * Reverses the name-based encoding of crash types: "NATIVE" and "UNCAUGHT" map to their
     * constants. Any other text, including lowercase variants, throws instead of defaulting.
     */
    private fun __CrashType_stringToEnum(_value: String): CrashType {
        when (_value) {
            "NATIVE" -> {
                return CrashType.NATIVE
            }

            "UNCAUGHT" -> {
                return CrashType.UNCAUGHT
            }

            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
            }
        }
    }
  }
}
