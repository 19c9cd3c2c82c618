/*
 * Opens the passwords and language page with the shake to summarize flag on, then checks which of
 * its preferences show and the title of one of them.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.settings
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuPasswordsLanguageFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the passwords and language page follows the feature settings`() {
        val activity = rule.activity
        // The flag is set before navigating, so the page already has it on when it opens.
        activity.settings().shakeToSummarizeFeatureFlagEnabled = true
        rule.runOnUiThread { activity.navController.navigate(R.id.dejavuPasswordsLanguageFragment) }
        rule.waitForIdle()

        // Runs on the UI thread, so the fragment and its preferences are read on the thread that
        // owns them.
        rule.runOnUiThread {
            val fragment = activity.navHost.childFragmentManager.primaryNavigationFragment as DejavuPasswordsLanguageFragment
            fun pref(key: Int) = fragment.findPreference<Preference>(activity.getString(key))!!
            // The credit cards row is titled with the autofill string.
            assertEquals(activity.getString(R.string.preferences_autofill), pref(R.string.pref_key_credit_cards).title)
            // Page summaries show with the flag set above, while AI controls stay hidden.
            assertTrue(pref(R.string.pref_key_page_summaries).isVisible)
            assertFalse(pref(R.string.pref_key_ai_controls).isVisible)
            // Email masks are on, but no signed-in account is eligible for them.
            assertFalse(pref(R.string.pref_key_email_masks).isVisible)
        }
    }
}
