/*
 * Starts HomeActivity under Robolectric and checks the engine it brings up. The first run is
 * marked done and the stored JIT choice is set off before the activity is built. Four prefs are
 * then read back through the engine's callback-based getBrowserPrefs, and the runtime's
 * safe-browsing phishing table is inspected.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The engine that the app starts with carries the stored protection choices as engine prefs. */
@RunWith(RobolectricTestRunner::class)
class EnginePrefsAtStartTest {
    @Test
    fun `the started engine has PDF scripts off, the stored JIT and call choices and no Google lists`() {
        markFirstRunDone()
        val app: FenixApplication = ApplicationProvider.getApplicationContext()
        // Set before buildActivity so the engine created during startup reads it; the test expects
        // javascript.options.ion to come back false.
        app.settings().jitEnabled = false
        val started = Robolectric.buildActivity(HomeActivity::class.java).setup()

        // Filled by the success callback; if the callback never runs, the map stays empty and the
        // list assertion fails.
        var prefs = emptyMap<String, Any?>()
        app.components.core.engine.getBrowserPrefs(
            listOf("pdfjs.enableScripting", "javascript.options.ion", "webgl.disabled", "media.peerconnection.ice.relay_only"),
            { list -> prefs = list.associate { it.pref to it.value } },
            {},
        )

        // Values in the order the engine returned them, matched to the request order: pdfjs
        // scripting false, ion false, webgl.disabled false, ICE relay_only true.
        assertEquals(listOf(false, false, false, true), prefs.values.toList())
        val phishing = app.components.core.geckoRuntime.settings.contentBlocking.safeBrowsingPhishingTable
        // Each phishing table name must avoid the "goog" prefix.
        assertTrue(phishing.none { it.startsWith("goog") })
        // Its home would otherwise stay and answer later tests' requests.
        started.pause().stop().destroy()
    }
}
