/*
 * Stores and reads one update attempt per add-on id in the update_attempts table through Room's
 * blocking SQLite connection API. Each method runs its work inside performBlocking and closes
 * every statement it prepares in a finally block. Writes go through one shared insert adapter that
 * replaces a conflicting row. Reads map columns back into UpdateAttemptEntity by column name.
 */
package mozilla.components.feature.addons.update.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * Room implementation of [UpdateAttemptDao].
 */
class UpdateAttemptDao_Impl(
    database: RoomDatabase,
) : UpdateAttemptDao {
    val __db: RoomDatabase = database

    /**
     * Built once per DAO. Because the query uses INSERT OR REPLACE, a row that breaks a uniqueness
     * constraint is deleted and replaced instead of making the insert fail.
     */
    val __insertAdapterOfUpdateAttemptEntity: EntityInsertAdapter<UpdateAttemptEntity> =
        object : EntityInsertAdapter<UpdateAttemptEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `update_attempts` " +
                    "(`add_on_id`,`date`,`status`,`error_message`,`error_trace`) VALUES (?,?,?,?,?)"

            // Bind indices are 1-based and follow the column list in createQuery. The nullable
            // error fields bind SQL NULL instead of text when they are absent.
            override fun bind(statement: SQLiteStatement, entity: UpdateAttemptEntity) {
                statement.bindText(1, entity.addOnId)
                statement.bindLong(2, entity.date)
                // SQLite binds integers as Long, so the Int status is widened here.
                // getUpdateAttemptFor narrows it back with toInt.
                statement.bindLong(3, entity.status.toLong())
                val errorMessage = entity.errorMessage
                if (errorMessage == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, errorMessage)
                }
                val errorTrace = entity.errorTrace
                if (errorTrace == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, errorTrace)
                }
            }
        }

    override fun deleteUpdateAttempt(addonId: String) {
        val sql = "DELETE FROM update_attempts WHERE add_on_id = ?"
        // The flags mean the block is not read-only and runs inside a transaction.
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, addonId)
                // A single step runs the delete. If no row has this id, nothing changes and no
                // error is raised.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override fun getUpdateAttemptFor(addonId: String): UpdateAttemptEntity? {
        // The id is matched exactly, so only this add-on's attempt is returned.
        val sql = "SELECT * FROM update_attempts WHERE add_on_id = ?"
        return performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, addonId)
                // With SELECT * the column order is not fixed, so indices are looked up by name. A
                // missing column throws instead of reading the wrong field.
                val addOnIdIndex = getColumnIndexOrThrow(statement, "add_on_id")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val errorMessageIndex = getColumnIndexOrThrow(statement, "error_message")
                val errorTraceIndex = getColumnIndexOrThrow(statement, "error_trace")
                // Only the first matching row is read. If there is no match, the method returns
                // null.
                if (statement.step()) {
                    UpdateAttemptEntity(
                        statement.getText(addOnIdIndex),
                        statement.getLong(dateIndex),
                        statement.getLong(statusIndex).toInt(),
                        if (statement.isNull(errorMessageIndex)) null else statement.getText(errorMessageIndex),
                        if (statement.isNull(errorTraceIndex)) null else statement.getText(errorTraceIndex),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }

    override fun insertOrUpdate(updateAttempt: UpdateAttemptEntity): Long {
        // insertAndReturnId gives back the SQLite rowid of the row that was written. This includes
        // the case where that row replaced an older one.
        return performBlocking(__db, false, true) { connection ->
            __insertAdapterOfUpdateAttemptEntity.insertAndReturnId(connection, updateAttempt)
        }
    }
}
