package org.mozilla.fenix.dejavu.browser

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.browser.applinks.AppLinksPromptFragment
import org.mozilla.fenix.dejavu.firstRunDone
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
            arguments = bundleOf("app_name" to "Maps", "title" to "Open in Maps?", "package_name" to "com.example.maps", "show_checkbox" to true)
            onConfirmRedirect = { confirmed = it }
        }
        sheet.show(rule.activity.supportFragmentManager, "app-link")

        rule.onNodeWithText("Always open links in Maps").assertExists()
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Open").performClick()
        rule.waitForIdle()

        assertEquals(true to false, confirmed to sheet.isAdded)
    }

    @Test
    fun `a page that an installed app handles offers that app, and Open starts it`() {
        val url = "https://maps.example.com/place"
        val resolve = ResolveInfo().apply {
            nonLocalizedLabel = "Maps"
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.maps"
                name = "com.example.maps.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.maps" }
            }
        }
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        shadowOf(rule.activity.packageManager).addResolveInfoForIntent(view, resolve)
        rule.activity.components.useCases.tabsUseCases.addTab(url, selectTab = false, title = "Place")
        rule.waitForIdle()
        rule.onNodeWithText("Place").performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Open in Maps?").assertExists()
        rule.onNodeWithText("Open").performClick()
        rule.waitForIdle()

        val started = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals("com.example.maps" to url, started.`package` to started.dataString)
    }
}
