/*
 * Installs the add-on through the app's add-on manager, with the engine unable to fetch, so every
 * install ends in onError. UBlockOrigin.quietUntil and failureUnclaimed decide whether the
 * install-failed prompt reaches the browser store. Inside the window it is swallowed; after three
 * minutes of looper time it is dispatched with a NetworkFailure cause. setUp clears both fields so
 * each test starts with no window.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import mozilla.components.browser.state.state.extension.WebExtensionPromptRequest
import mozilla.components.concept.engine.webextension.InstallationMethod
import mozilla.components.concept.engine.webextension.WebExtensionInstallException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Installing uBlock Origin as the welcome does: the engine fetches nothing, so the install fails as
 * a network failure, and the app's browser store gets the install-failed alert.
 */
@RunWith(RobolectricTestRunner::class)
class UBlockOriginPromptTest {
    private val app: FenixApplication = ApplicationProvider.getApplicationContext()
    private val store get() = app.components.core.store
    /**
     * Counts onError calls; both tests expect exactly one, whether or not the prompt is shown.
     */
    private var errors = 0

    @Before
    fun setUp() {
        UBlockOrigin.quietUntil = 0L
        UBlockOrigin.failureUnclaimed = false
    }

    /** What the welcome does on choosing the add-on: a quiet window of two minutes opens. */
    private fun openQuietWindow() {
        // 120_000 ms on the elapsedRealtime clock is the two minutes; the failure is also marked
        // as unclaimed.
        UBlockOrigin.quietUntil = SystemClock.elapsedRealtime() + 120_000L
        UBlockOrigin.failureUnclaimed = true
    }

    private fun install() = app.components.addonManager.installAddon(
        url = "https://addons.mozilla.org/android/downloads/latest/uBlock0@raymondhill.net/latest.xpi",
        installationMethod = InstallationMethod.MANAGER,
        onSuccess = UBlockOriginOnSuccess(app.getSharedPreferences("kaizen_settings", Context.MODE_PRIVATE), app) {},
        onError = UBlockOriginOnError { errors++ },
    )

    @Test
    fun `the failure alert is swallowed inside the quiet window`() {
        openQuietWindow()
        install()

        assertNull(store.state.webExtensionPromptRequest)
        assertEquals(1, errors)
    }

    @Test
    fun `the failure alert is shown outside the quiet window`() {
        openQuietWindow()
        // Advancing three minutes of looper time also moves SystemClock past the two-minute window
        // before installing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        install()

        val prompt = store.state.webExtensionPromptRequest
        assertTrue(prompt is WebExtensionPromptRequest.BeforeInstallation.InstallationFailed)
        // The prompt must be an install failure whose exception is a network failure.
        assertTrue((prompt as WebExtensionPromptRequest.BeforeInstallation.InstallationFailed).exception is WebExtensionInstallException.NetworkFailure)
        assertEquals(1, errors)
    }
}
