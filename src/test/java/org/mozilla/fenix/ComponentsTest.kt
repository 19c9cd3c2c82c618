/*
 * Checks which settings keys the app's components report as hidden, with and without the
 * automotive system feature.
 */
package org.mozilla.fenix

import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private val app = ApplicationProvider.getApplicationContext<FenixApplication>()

    @Test
    fun `no preference keys are hidden where autofill is supported`() {
        assertEquals(emptySet<String>(), app.components.hiddenSettingsKeys())
    }

    @Test
    fun `on automotive the password and card keys are hidden`() {
        // The shadow package manager now reports FEATURE_AUTOMOTIVE. The expected set shows that
        // this hides the password and credit card keys.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true)
        assertEquals(
            setOf(app.getString(R.string.pref_key_passwords), app.getString(R.string.pref_key_credit_cards)),
            app.components.hiddenSettingsKeys(),
        )
    }
}
