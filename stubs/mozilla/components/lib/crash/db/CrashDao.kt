// Stand-in for the components library's crash DAO: the methods that CrashDao_Impl implements.
package mozilla.components.lib.crash.db

import androidx.lifecycle.LiveData
import androidx.room.Dao

@Dao
interface CrashDao {
    fun deleteAll()

    fun getCrashesWithReports(): LiveData<List<CrashAndReportEntity>>

    suspend fun getCrashesWithoutReportsSince(since: Long): List<CrashEntity>

    suspend fun numberOfUnsentCrashesSince(since: Long): Int

    suspend fun getCrashesFromID(crashToReportIDs: Array<String>): List<CrashEntity>
}
