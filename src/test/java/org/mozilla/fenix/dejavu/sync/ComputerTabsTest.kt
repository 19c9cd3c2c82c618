/*
 * Runs FirefoxTabsEngine against SyncTestStorage holding a clients record and a tabs record for
 * each of two devices. It then compares the workspaces and pins in the repository with the set of
 * workspaces that sync returns.
 */
package org.mozilla.fenix.dejavu.sync

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.workspaces.SyncedDevice
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.robolectric.RobolectricTestRunner

/**
 * A desktop computer's open tabs on the server show here as a device workspace of pins, named after
 * the computer; a phone's tabs do not.
 */
@RunWith(RobolectricTestRunner::class)
class ComputerTabsTest {
    @Test
    fun `a desktop's tabs record shows as a device workspace`() = runBlocking {
        // Called first, so the repository below is created within this test.
        forgetDejavuSingletons()
        val app = ApplicationProvider.getApplicationContext<FenixApplication>()
        val repository = WorkspaceRepository.get(app)
        // The same random key goes to the storage and to the token, so the records are written and
        // read with one key.
        val syncKey = KeyBundle.random()
        val storage = SyncTestStorage(syncKey)
        // Writes a clients record and a tabs record that share the device's id. Each tabs record
        // holds one tab with one URL in urlHistory and lastUsed 1.
        fun device(id: String, name: String, type: String, url: String) {
            storage.write("clients", JSONObject().put("id", id).put("name", name).put("type", type).put("application", "Firefox"))
            val tab = JSONObject().put("title", "Page of $name").put("urlHistory", JSONArray(listOf(url))).put("lastUsed", 1)
            storage.write("tabs", JSONObject().put("id", id).put("clientName", name).put("tabs", JSONArray(listOf(tab))))
        }
        device("laptop", "Laptop", "desktop", "https://example.org/laptop")
        device("phone", "Phone", "mobile", "https://example.org/phone")

        // The trailing lambda is passed empty.
        val engine = FirefoxTabsEngine(storage, FirefoxSyncStore(app), DejavuSpacesData(app)) {}
        // The token is set directly and points at a test storage URL.
        engine.tokens.token = SyncToken("https://storage.test/1.5/1", "id", "key", syncKey)
        // sync returns what it showed, and its workspaces field holds the ids of the device
        // workspaces.
        val shown = engine.sync()

        val s = repository.state.value
        // single requires exactly one workspace with a device: the desktop gets one and the mobile
        // device gets none.
        val computer = s.workspaces.single { it.device != null }
        assertEquals(setOf(computer.id), shown.workspaces)
        assertEquals("Laptop" to SyncedDevice.DESKTOP, computer.name to computer.device)
        val pins = s.pins.filter { it.workspaceId == computer.id }
        // The laptop's one tab becomes one pin, with the tab's title and the URL from its
        // urlHistory.
        assertEquals(listOf("Page of Laptop" to "https://example.org/laptop"), pins.map { it.title to it.url })
    }
}
