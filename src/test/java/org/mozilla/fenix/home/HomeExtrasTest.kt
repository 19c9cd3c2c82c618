/*
 * Launches HomeActivity with settings and system shadows prepared before launch, then checks the
 * home fragment's side duties: the default-browser role request, a voice search opened through
 * navigation, and the account and settings buttons. Activities the home starts for a result are
 * read from the activity's Robolectric shadow instead of actually running. Navigation is checked
 * through the nav controller's current destination.
 */
package org.mozilla.fenix.home

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.mozilla.fenix.settings.SettingsFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home fragment's extras: the default-browser prompt, voice search, the sync sign-in and the settings. */
@RunWith(RobolectricTestRunner::class)
class HomeExtrasTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also {
        markFirstRunDone()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Four earlier cold starts are meant to count as enough for this launch to ask for the
        // role.
        context.settings().coldStartsSinceSetAsDefaultPrompt = 4
        shadowOf(context.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_BROWSER)
    }

    @Test
    fun `after enough cold starts the home asks for the browser role, then waits for the next ones`() {
        rule.waitForIdle()
        // The prompt shows up as an activity started for a result, carrying the role request
        // action.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(rule.activity).nextStartedActivityForResult.intent.action)
        val settings = rule.activity.settings()
        // Showing the prompt counts one showing, resets the cold-start count from 4 to 0, and
        // turns the prompt off until more cold starts pile up.
        assertEquals(1, settings.numberOfSetAsDefaultPromptShownTimes)
        assertEquals(0, settings.coldStartsSinceSetAsDefaultPrompt)
        assertFalse(settings.shouldShowSetAsDefaultPrompt)
    }

    @Test
    fun `the home opened for a voice search searches for the words heard, in a new tab`() {
        // Navigating home with startVoiceSearch set is what makes the home start speech
        // recognition.
        rule.runOnUiThread { rule.activity.navController.navigate(NavGraphDirections.actionGlobalHome(startVoiceSearch = true)) }
        rule.waitForIdle()
        val shadow = shadowOf(rule.activity)
        // Other activities may have been started before this one, so the queue is drained until
        // the recognition request appears; first throws if none of them is that request.
        val asked = generateSequence { shadow.nextStartedActivityForResult }.first { it.intent.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH }
        // Two candidates are returned, but only the first one, otters, is expected to end up in
        // the search.
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("otters", "others"))
        rule.runOnUiThread { shadow.receiveResult(asked.intent, Activity.RESULT_OK, heard) }
        rule.waitForIdle()
        // The query lands in a single new tab as a Google search, and the home hands over to the
        // browser fragment.
        assertEquals(listOf("https://www.google.com/search?q=otters"), rule.activity.components.core.store.state.tabs.map { it.content.url })
        assertEquals(R.id.browserFragment, rule.activity.navController.currentDestination?.id)
    }

    @Test
    fun `the account button opens the sync sign-in`() {
        // The button is found by its localized content description, taken from the string
        // resources.
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.dejavu_account)).performClick()
        rule.waitForIdle()
        assertEquals(R.id.turnOnSync, rule.activity.navController.currentDestination?.id)
    }

    @Test
    fun `the settings button opens the settings, whose rows open their pages`() {
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.dejavu_settings)).performClick()
        rule.waitForIdle()
        // The settings screen is the nav host's primary fragment, and the cast fails the test if
        // something else is shown.
        val settings = rule.activity.navHost.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // The preference is clicked through onPreferenceTreeClick on the UI thread, skipping the
        // list view, and the bars row must lead to the customization page.
        rule.runOnUiThread { settings.onPreferenceTreeClick(settings.findPreference(settings.getString(R.string.pref_key_dejavu_bars))!!) }
        rule.waitForIdle()
        assertEquals(R.id.customizationFragment, rule.activity.navController.currentDestination?.id)
    }
}
