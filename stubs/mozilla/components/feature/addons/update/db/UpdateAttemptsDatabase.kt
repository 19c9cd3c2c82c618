// Stand-in for the components library's add-on update attempts database: the DAO getter that
// UpdateAttemptsDatabase_Impl implements and the shared `instance` that the app keeps.
package mozilla.components.feature.addons.update.db

import android.content.Context
import androidx.room.Database
import org.mozilla.fenix.utils.SearchOptimizationAttemptsLambda
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

@Database(entities = [UpdateAttemptEntity::class], version = 1)
abstract class UpdateAttemptsDatabase : RoomDatabase() {
    abstract fun updateAttemptDao(): UpdateAttemptDao

    override fun clearAllTables() = performClear(false, "update_attempts")

    // Lets the open delegate, a separate class, start change tracking on open.
    internal fun initTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        @Volatile
        var instance: UpdateAttemptsDatabase? = null

        /** The app's one database, built on first use. */
        fun get(context: Context) = SearchOptimizationAttemptsLambda(context, 1)() as UpdateAttemptsDatabase
    }
}
