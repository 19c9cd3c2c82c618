/*
 * Runs against a SyncServer started for each test instance and stopped after each test.
 * signInAndChoose points the token server override at that server, signs in on the turnOnSync
 * screen, waits for DejavuSync to ask for a source, and then picks one on the account page.
 * syncFromAccountPage taps the turn-on row and waits for a newer finished sync. otherDevice opens
 * the server's storage with the account's own token, so a test can change records as a second
 * device would and then sync again to see the change arrive.
 */
package org.mozilla.fenix.dejavu.sync

import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.Preference
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.mozilla.fenix.settings.account.AccountSettingsFragment
import org.robolectric.RobolectricTestRunner
import sync.SyncServer

/** Signed in on this device, the account page's sync sends the workspaces to the local sync server and takes its changes. */
@RunWith(RobolectricTestRunner::class)
class LocalSyncServerTest {
    /**
     * JUnit creates a new instance for each test, so each test starts its own server, and stop
     * shuts it down afterwards.
     */
    private val server = SyncServer().start()

    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @After
    fun stop() = server.stop()

    /** Taps the account page's row [key]. */
    private fun tap(key: Int) = rule.runOnUiThread {
        val page = rule.activity.navHost.childFragmentManager.primaryNavigationFragment as AccountSettingsFragment
        page.findPreference<Preference>(rule.activity.getString(key))!!.performClick()
    }

    private fun syncFromAccountPage() {
        // The last sync time is recorded so that the wait below can tell a new sync from an
        // earlier one.
        val before = DejavuSync.status.value.lastSynced
        tap(R.string.pref_key_dejavu_sync_turn_on)
        // Waits up to ten seconds for a state where no sync is running and lastSynced has moved
        // past before.
        rule.waitUntil(10_000L) { DejavuSync.status.value.let { !it.syncing && it.lastSynced > before } }
    }

    /** Signs in on the turnOnSync screen, then picks [source] in the account page's chooser. */
    private fun signInAndChoose(source: Int) {
        val activity = rule.activity
        // Set before the sign-in screen opens, so that sign-in asks this server for its token.
        activity.settings().overrideSyncTokenServer = server.tokenServerUrl
        rule.runOnUiThread { activity.navController.navigate(R.id.turnOnSync) }
        rule.waitForIdle()
        // The sign-in screen's root view is a LinearLayout whose child 1 is the email field and
        // whose child 2 is the view that submits it.
        val signIn = activity.navHost.childFragmentManager.primaryNavigationFragment!!.view as LinearLayout
        rule.runOnUiThread {
            (signIn.getChildAt(1) as EditText).setText("me@example.org")
            signIn.getChildAt(2).performClick()
        }
        // askSource turns true once sign-in has finished and a sync source has to be chosen.
        rule.waitUntil(10_000L) { DejavuSync.status.value.askSource }
        rule.runOnUiThread { activity.navController.navigate(R.id.accountSettingsFragment) }
        rule.waitForIdle()
        tap(R.string.pref_key_dejavu_sync_source)
        // Tapping the source's name in the chooser picks it.
        rule.onNodeWithText(activity.getString(source)).performClick()
    }

    /** The server's storage as another device of the account reaches it. */
    private fun otherDevice(): SyncStorage = runBlocking {
        // Builds a SyncStorage over FetchSyncHttp on the app's HTTP client, with a token fetched
        // for the signed-in account. authenticatedAccount must not be null here, so this only
        // works after sign-in.
        val components = rule.activity.components
        val http = FetchSyncHttp(components.core.client)
        SyncStorage(http, fetchSyncToken(http, components.backgroundServices.accountManager.authenticatedAccount()!!))
    }

    @Test
    fun `a sync from the account page reaches the local server, and a rename there shows here`() {
        signInAndChoose(R.string.dejavu_sync_source_zen)
        // After Zen is picked, the status reports NOT_TURNED_ON until the turn-on row is tapped.
        rule.waitUntil(10_000L) { DejavuSync.status.value.problem == DejavuSyncProblem.NOT_TURNED_ON }
        syncFromAccountPage()

        // The first workspace in the repository is taken as home.
        val home = WorkspaceRepository.get(rule.activity).state.value.workspaces.first().id
        // The server holds one storage, whose keys include spaces/ followed by the home
        // workspace's id.
        assertTrue(server.storage.values.single().containsKey("spaces/$home"))
        val storage = otherDevice()
        // The record id is URL-encoded into the path, and the record is read with the spaces
        // collection's key.
        val record = storage.get("storage/spaces/" + java.net.URLEncoder.encode(home, "UTF-8"), storage.keyFor("spaces"))!!
        // Changes the name inside the record's data before uploading it as another device would.
        record.getJSONObject("data").put("name", "Renamed there")
        storage.upload("spaces", listOf(record))
        // A second sync from the account page takes in the server's change.
        syncFromAccountPage()

        assertEquals("Renamed there", WorkspaceRepository.get(rule.activity).state.value.workspaces.first { it.id == home }.name)
    }

    @Test
    fun `with Firefox as the source, a desktop's tabs on the server show as a device workspace`() {
        signInAndChoose(R.string.dejavu_sync_source_zen)
        // Waits for the status the Zen choice leaves before the device records are uploaded.
        rule.waitUntil(10_000L) { DejavuSync.status.value.problem == DejavuSyncProblem.NOT_TURNED_ON }
        val storage = otherDevice()
        // The desktop client and its tabs record share the id laptop, so the tabs belong to that
        // client.
        storage.upload("clients", listOf(JSONObject().put("id", "laptop").put("name", "Laptop").put("type", "desktop").put("application", "Firefox")))
        val tab = JSONObject().put("title", "A page").put("urlHistory", JSONArray(listOf("https://example.org/"))).put("lastUsed", 1)
        storage.upload("tabs", listOf(JSONObject().put("id", "laptop").put("clientName", "Laptop").put("tabs", JSONArray(listOf(tab)))))
        // Switches the source to Firefox, then waits up to ten seconds for any device workspace to
        // appear.
        tap(R.string.pref_key_dejavu_sync_source)
        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_sync_source_firefox)).performClick()
        rule.waitUntil(10_000L) { WorkspaceRepository.get(rule.activity).state.value.workspaces.any { it.device != null } }

        val s = WorkspaceRepository.get(rule.activity).state.value
        val laptop = s.workspaces.single { it.device != null }
        assertEquals("Laptop", laptop.name)
        // The laptop's one tab becomes its workspace's one pin, carrying the tab's URL.
        assertEquals(listOf("https://example.org/"), s.pins.filter { it.workspaceId == laptop.id }.map { it.url })
    }
}
