/*
 * Taps through the first-run welcome to its theme page with the Compose clock held, and chooses
 * dark. It then checks both the app-wide night mode and the engine's preferred colour scheme for
 * web pages.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The welcome's theme page, reached from the home's first run: a choice sets the app's and the pages' theme. */
@RunWith(RobolectricTestRunner::class)
class WelcomeThemeTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { forgetDejavuSingletons() }

    @Test
    fun `choosing dark turns the app to night mode and asks pages for the dark scheme`() {
        // The default night mode is static for the whole process, so it is saved here and put back
        // at the end for later tests in the same JVM.
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        rule.mainClock.autoAdvance = false
        // Four taps pass the search, look and bars pages to reach the theme page.
        listOf("Start", "Next", "Next", "Next").forEach {
            rule.mainClock.advanceTimeBy(1_000L)
            rule.onNodeWithText(it).performClick()
        }
        rule.mainClock.advanceTimeBy(1_000L)
        val components = rule.activity.components
        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_welcome_theme_dark)).performClick()
        rule.mainClock.advanceTimeBy(1_000L)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(PreferredColorScheme.Dark, components.core.engine.settings.preferredColorScheme)
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
