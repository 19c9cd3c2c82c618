/*
 * Writes a collection straight into the collection database's DAO, outside the storage's own
 * methods. It then checks that the running home notices the change and copies it into both the app
 * store and the storage's cached list.
 */
package org.mozilla.fenix.home

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import kotlin.concurrent.thread
import mozilla.components.feature.tab.collections.db.TabCollectionEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The home keeps the app store's collections in step with the collection database. */
@RunWith(RobolectricTestRunner::class)
class HomeCollectionsTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `a collection saved while the home shows reaches the app store and the storage cache`() {
        val storage = rule.activity.components.core.tabCollectionStorage
        // The insert runs on a worker thread because Room refuses database access on the main
        // thread by default, and join waits for the insert to finish.
        thread {
            storage.database.tabCollectionDao().insertTabCollection(TabCollectionEntity(title = "Trips", updatedAt = 1L, createdAt = 1L))
        }.join()

        // The change reaches the app store asynchronously, so this polls for up to five seconds
        // instead of asserting at once.
        rule.waitUntil(5_000L) { rule.activity.components.appStore.state.collections.isNotEmpty() }
        assertEquals(listOf("Trips"), rule.activity.components.appStore.state.collections.map { it.title })
        assertEquals(listOf("Trips"), storage.cachedTabCollections.map { it.title })
    }
}
