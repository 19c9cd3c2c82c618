/*
 * Checks the tracking protection page. Picking private tabs for tracking content in its popup menu
 * puts the content category in the engine policy's private-only set and turns the custom setting
 * on. A second test checks that the DNS over HTTPS validator rejects a plain http address.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import mozilla.components.concept.engine.TrackingProtectionPolicy.TrackingCategory
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.settings.doh.DohUrlValidator
import org.mozilla.fenix.settings.doh.UrlValidationException
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuTrackingProtectionFragmentTest {
    @get:Rule(order = 0)
    val firstRunDone = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `blocking tracking content in private tabs only reaches the engine's policy`() {
        val activity = rule.activity
        rule.runOnUiThread { activity.navController.navigate(R.id.dejavuTrackingProtectionFragment) }
        // Opens the tracking content menu.
        rule.onNodeWithText(activity.getString(R.string.dejavu_protection_tracking_content)).performScrollTo().performClick()
        val privateTabs = activity.getString(R.string.preference_enhanced_tracking_protection_custom_tracking_content_2)
        // Requiring a popup ancestor picks the menu's entry over any other node that shows the
        // same text.
        rule.onNode(hasText(privateTabs) and hasAnyAncestor(isPopup()))
            .performSemanticsAction(SemanticsActions.OnClick) // the menu is a popup, where Robolectric injects no touch
        rule.waitForIdle()

        // The policy is read from the engine settings, so the choice must have reached the engine
        // and not only the stored preference.
        val policy = activity.components.core.engine.settings.trackingProtectionPolicy!!
        assertTrue(TrackingCategory.CONTENT in policy.privateOnly)
        assertTrue(activity.components.settings.blockTrackingContentInCustomTrackingProtection)
    }

    /**
     * The test passes only if validate throws NonHttpsUrlException for the http address.
     */
    @Test(expected = UrlValidationException.NonHttpsUrlException::class)
    fun `a custom DNS over HTTPS address must use https`() {
        DohUrlValidator.validate("http://dns.example.com/dns-query")
    }
}
