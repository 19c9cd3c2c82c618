/*
 * Writes and deletes add-on update attempts through the Room DAO and checks what reads back. The
 * database and the DAO both come from the app's lambdas. The queries run on a worker thread and
 * pass their results back through read, which join makes visible to the test thread.
 */
package mozilla.components.feature.addons.update.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.utils.AutofillAttemptDaoLambda
import org.mozilla.fenix.utils.SearchOptimizationAttemptsLambda
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UpdateAttemptsDatabaseTest {
    @Test
    fun `an update attempt written through the DAO reads back, replaced by the next one for the add-on, and only for it`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Built by the app's own lambda through Room, which finds UpdateAttemptsDatabase_Impl by name.
        val db = SearchOptimizationAttemptsLambda(context, 1).invoke() as UpdateAttemptsDatabase
        // A second build returns the very same instance, so the database is shared rather than
        // opened anew.
        assertSame(db, SearchOptimizationAttemptsLambda(context, 1).invoke())
        val dao = AutofillAttemptDaoLambda(db, 1).invoke() as UpdateAttemptDao
        var read: List<UpdateAttemptEntity?> = emptyList()
        // Room refuses blocking queries on the main thread, which the test runs on.
        thread {
            dao.insertOrUpdate(UpdateAttemptEntity("ublock@addon", 1L, 0, null, null))
            dao.insertOrUpdate(UpdateAttemptEntity("ublock@addon", 2L, 1, "failed", "trace"))
            // Another add-on, whose id differs only in letter case.
            dao.insertOrUpdate(UpdateAttemptEntity("uBlock@addon", 3L, 0, null, null))
            // Expected to be the second write: the later insert for the same id replaced the first
            // one, and the id that differs only in case left it untouched.
            val stored = dao.getUpdateAttemptFor("ublock@addon")
            dao.deleteUpdateAttempt("ublock@addon")
            read = listOf(stored, dao.getUpdateAttemptFor("ublock@addon"))
        }.join()
        db.close()
        // Cleared after close, so the closed database does not stay behind as the shared instance.
        UpdateAttemptsDatabase.instance = null

        assertEquals(UpdateAttemptEntity("ublock@addon", 2L, 1, "failed", "trace"), read[0])
        assertNull(read[1])
    }
}
