/*
 * Fakes a start after an update before HomeActivity launches. It stores a baseline update time of
 * 1_000 and sets the package time to 600_000, 599 seconds later and well past the one-minute
 * threshold. It also clears DataStart.updated so the answer is worked out afresh. The test then
 * expects navigation to the feature tour with "3.0" marked new, and "3.0" stored as the seen
 * release.
 */
package org.mozilla.fenix.dejavu.features

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A start after an update opens the feature tour once, its newest chapter marked new. */
@RunWith(RobolectricTestRunner::class)
class FeatureTourAfterUpdateTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { updated() }

    private fun updated() {
        val context: Context = ApplicationProvider.getApplicationContext()
        markFirstRunDone()
        context.getSharedPreferences("dejavu_data_start", Context.MODE_PRIVATE).edit().putLong("update_time", 1_000L).commit()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).lastUpdateTime = 600_000L
        // Clears the cached answer so this start decides again from the faked times.
        DataStart.updated = null
    }

    @Test
    fun `the tour opens after an update and records the release as seen`() {
        // One second of compose time for the tour navigation to happen.
        rule.mainClock.advanceTimeBy(1_000L)
        assertEquals(R.id.dejavuFeatureTourFragment, rule.activity.navController.currentDestination?.id)
        rule.onNodeWithText("3.0 · New").assertExists()
        rule.onNodeWithText("2.0").assertExists()
        assertEquals("3.0", DejavuSettings[rule.activity].prefs.getString("whats_new_seen", null))
        // Cleared again so the cached update answer does not carry into later tests.
        DataStart.updated = null
    }
}
