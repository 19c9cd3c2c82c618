/*
 * Checks DataStart.decide against the package's lastUpdateTime, set through Robolectric's package
 * manager shadow. The first call stores a baseline under "update_time" and reports no update.
 * Later calls report an update only when the package time is more than a minute past that
 * baseline: 60_000 ms past gives false and 90_000 ms past gives true.
 */
package org.mozilla.fenix.dejavu.features

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataStartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun setLastUpdateTime(time: Long) {
        // Writes straight into the shadow's package info, which decide reads back through the
        // package manager.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).lastUpdateTime = time
    }

    @Test
    fun `a fresh install records its baseline, and only a package time more than a minute past it is an update`() {
        setLastUpdateTime(1_000_000L)
        assertFalse(DataStart.decide(context))
        assertTrue(context.getSharedPreferences("dejavu_data_start", Context.MODE_PRIVATE).contains("update_time"))

        // Exactly one minute past the baseline is not enough.
        setLastUpdateTime(1_060_000L)
        assertFalse(DataStart.decide(context))

        setLastUpdateTime(1_090_000L)
        assertTrue(DataStart.decide(context))
    }
}
