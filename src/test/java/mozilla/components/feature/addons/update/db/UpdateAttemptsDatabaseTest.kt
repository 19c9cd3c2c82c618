package mozilla.components.feature.addons.update.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.utils.AutofillAttemptDaoLambda
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UpdateAttemptsDatabaseTest {
    @Test
    fun `an update attempt written through the DAO reads back, replaced by the next one for the add-on`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Built as the app builds it; Room finds UpdateAttemptsDatabase_Impl by name.
        val db = Room.databaseBuilder(context, UpdateAttemptsDatabase::class.java, "addons_updater_attempts_database").build()
        val dao = AutofillAttemptDaoLambda(db, 1).invoke() as UpdateAttemptDao
        var read: List<UpdateAttemptEntity?> = emptyList()
        // Room refuses blocking queries on the main thread, which the test runs on.
        thread {
            dao.insertOrUpdate(UpdateAttemptEntity("ublock@addon", 1L, 0, null, null))
            dao.insertOrUpdate(UpdateAttemptEntity("ublock@addon", 2L, 1, "failed", "trace"))
            val stored = dao.getUpdateAttemptFor("ublock@addon")
            dao.deleteUpdateAttempt("ublock@addon")
            read = listOf(stored, dao.getUpdateAttemptFor("ublock@addon"))
        }.join()
        db.close()

        assertEquals(UpdateAttemptEntity("ublock@addon", 2L, 1, "failed", "trace"), read[0])
        assertNull(read[1])
    }
}
