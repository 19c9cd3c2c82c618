/*
 * Checks that isSearchOptimizationEnabled follows a Nimbus experiment value until the user stores
 * a value of their own.
 */
package org.mozilla.fenix

import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.nimbus.FxNimbus
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<FenixApplication>()
    private val settings = app.components.settings

    @Test
    fun `a setting follows its experiment until the user sets it`() {
        assertFalse(settings.isSearchOptimizationEnabled)

        app.components.nimbus.sdk.featureValues = JSONObject("""{"search-optimization-option": {"enabled": true}}""")
        // The cached feature values are dropped so that the setting reads the new JSON. Without
        // this step the earlier value could still be returned.
        FxNimbus.invalidateCachedValues()
        assertTrue(settings.isSearchOptimizationEnabled)

        // The user's own false wins over the experiment's true.
        settings.isSearchOptimizationEnabled = false
        assertFalse(settings.isSearchOptimizationEnabled)
    }
}
