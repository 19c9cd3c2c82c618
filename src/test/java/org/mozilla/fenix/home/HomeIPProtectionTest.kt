/*
 * Turns on the IP protection experiment through Nimbus feature values before HomeActivity
 * launches. It then checks that the home shows its prompt sheet, and that turning protection on
 * without an account leads to the unavailable dialog and records one proxyUnavailable metric.
 */
package org.mozilla.fenix.home

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.GleanMetrics.Vpn
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ipprotection.ui.IPProtectionBottomSheetFragment
import org.mozilla.fenix.nimbus.FxNimbus
import org.robolectric.RobolectricTestRunner

/** IP protection offered by an experiment: the home's prompt and its unavailable dialog. */
@RunWith(RobolectricTestRunner::class)
class HomeIPProtectionTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also {
        markFirstRunDone()
        ApplicationProvider.getApplicationContext<Context>().components.nimbus.sdk.featureValues =
            JSONObject("""{"ip-protection": {"enabled": true}}""")
        // Without this, cached feature values would hide the JSON just set.
        FxNimbus.invalidateCachedValues()
    }

    @Test
    fun `the home prompts once, and turning it on without an account says the proxy is unavailable`() {
        rule.waitForIdle()
        val activity = rule.activity
        val home = activity.navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The prompt is a child fragment of the home under this tag, and the cast fails if it was
        // not shown.
        val sheet = home.childFragmentManager.findFragmentByTag("ip_protection_prompt") as IPProtectionBottomSheetFragment
        assertTrue(activity.components.settings.hasShownIPProtectionPrompt)
        // Counting records before and after the click makes the check independent of any records
        // made earlier in the process.
        val recorded = Vpn.proxyUnavailable.recorded.size

        rule.runOnUiThread {
            (sheet.requireView() as ViewGroup).children.first { (it as? Button)?.text == activity.getString(R.string.ip_protection_turn_on) }.performClick()
        }
        rule.waitForIdle()

        assertEquals(R.id.ipProtectionUnavailableDialog, activity.navController.currentDestination?.id)
        assertEquals(recorded + 1, Vpn.proxyUnavailable.recorded.size)
    }
}
