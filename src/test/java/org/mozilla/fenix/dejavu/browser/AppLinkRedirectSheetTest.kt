/*
 * Tests the "open in app" flow: the prompt sheet reports the user's choice, a page handled by an
 * installed app offers that app, and the address bar's Open in app button follows the shown page.
 * `showPageOfMapsApp` fakes an installed "Maps" app through Robolectric's package manager and
 * opens its page from the home.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import mozilla.components.browser.state.selector.findTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.browser.applinks.AppLinksPromptFragment
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "open in app" sheet hands the host the user's "always" choice on Open, and closes. */
@RunWith(RobolectricTestRunner::class)
class AppLinkRedirectSheetTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `open with the box ticked confirms an always-allowed redirect`() {
        var confirmed: Boolean? = null
        val sheet = AppLinksPromptFragment().apply {
            // `show_checkbox` true is what makes the "Always open links in Maps" box appear;
            // `app_name` fills its label.
            arguments = bundleOf("app_name" to "Maps", "title" to "Open in Maps?", "package_name" to "com.example.maps", "show_checkbox" to true)
            onConfirmRedirect = { confirmed = it }
        }
        sheet.show(rule.activity.supportFragmentManager, "app-link")

        rule.onNodeWithText("Always open links in Maps").assertExists()
        // Ticking the only toggleable node sets the "always" choice that `onConfirmRedirect` must
        // receive as true.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Open").performClick()
        rule.waitForIdle()

        // Both checks run in one pair comparison: the callback got true, and the sheet is no
        // longer added, which means it closed.
        assertEquals(true to false, confirmed to sheet.isAdded)
    }

    /** Installs an app "Maps" that handles [url], and opens [url] from the home in a tab titled "Place". */
    private fun showPageOfMapsApp(url: String): String {
        // A minimal `ResolveInfo` for "com.example.maps"; its label "Maps" is what the prompt's
        // title and button text read.
        val resolve = ResolveInfo().apply {
            nonLocalizedLabel = "Maps"
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.maps"
                name = "com.example.maps.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.maps" }
            }
        }
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Registers the app for this exact `ACTION_VIEW` browsable intent only, so a different URL
        // resolves to no app.
        shadowOf(rule.activity.packageManager).addResolveInfoForIntent(view, resolve)
        val tabId = rule.activity.components.useCases.tabsUseCases.addTab(url, selectTab = false, title = "Place")
        rule.waitForIdle()
        // Tapping the tab's title on the home opens it in the browser, which is what triggers the
        // app-link check.
        rule.onNodeWithText("Place").performClick()
        rule.waitForIdle()
        return tabId
    }

    @Test
    fun `a page that an installed app handles offers that app, and Open starts it`() {
        val url = "https://maps.example.com/place"
        showPageOfMapsApp(url)

        rule.onNodeWithText("Open in Maps?").assertExists()
        rule.onNodeWithText("Open").performClick()
        rule.waitForIdle()

        // Robolectric records the started intent instead of launching it. The package and data
        // string show that Open targeted Maps with the page's URL.
        val started = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals("com.example.maps" to url, started.`package` to started.dataString)
    }

    @Test
    fun `Open in app is on while the shown page has an installed app, and off once the tab shows another page`() {
        // Places the `open_in_app` button at the end of the address bar, so it can be found by its
        // content description.
        DejavuSettings[rule.activity].setAddressBarButtons(AddressBarButtons(end = "open_in_app"))
        val tabId = showPageOfMapsApp("https://maps.example.com/place")
        rule.onNodeWithContentDescription("Open in app").assertIsEnabled()

        // Loads another URL through the tab's own engine session. No app is registered for that
        // URL, so the button must turn off.
        rule.activity.components.core.store.state.findTab(tabId)!!.engineState.engineSession!!.loadUrl("https://example.org/other")
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Open in app").assertIsNotEnabled()
    }
}
