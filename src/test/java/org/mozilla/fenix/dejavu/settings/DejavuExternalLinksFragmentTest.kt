/*
 * Checks two paths of external link handling. The settings page writes its private tab switch into
 * the app settings and its container choice into DejavuSettings and its preferences. A VIEW intent
 * from another app opens a tab in the workspace that DejavuSettings names for external links. The
 * second test builds a separate HomeActivity with Robolectric rather than through the compose
 * rule, so the intent reaches it when the activity is created.
 */
package org.mozilla.fenix.dejavu.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class DejavuExternalLinksFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `the external links page saves the private tab switch and the container choice`() {
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.dejavu_external_links_graph) }
        rule.waitForIdle()
        val activity = rule.activity

        rule.onNodeWithText(activity.getString(R.string.dejavu_external_links_private)).performClick()
        rule.onNodeWithText(activity.getString(R.string.dejavu_new_temporary_container)).performScrollTo().performClick()
        rule.waitForIdle()

        assertTrue(activity.settings().openLinksInAPrivateTab)
        val settings = DejavuSettings[activity]
        assertEquals(ContainerPick.Temporary, settings.externalLinkContainer.value)
        // The choice is persisted as ContainerPick.Temporary.key under external_link_container.
        assertEquals(ContainerPick.Temporary.key, settings.prefs.getString("external_link_container", null))
    }

    @Test
    fun `a link from another app opens in a new tab of the external links workspace`() {
        val repository = WorkspaceRepository.get(rule.activity)
        val home = repository.state.value.activeWorkspaceId
        val links = repository.addWorkspace("Links", "L", WorkspaceTheme.Gold)
        // Selecting home again means links is not the active workspace when the link arrives, so
        // the tab can only land there through the setting.
        repository.selectWorkspace(home)
        // Writes the backing flow directly instead of going through the settings page.
        DejavuSettings[rule.activity]._externalLinkWorkspaceId.value = links

        // setup() takes the activity through its creation lifecycle with the ACTION_VIEW intent,
        // and that is what opens the link.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"))).setup().get()

        // single fails if the link opened no tab, or more than one tab, with this URL.
        val tab = activity.components.core.store.state.tabs.single { it.content.url == "https://example.com/" }
        assertEquals(links, repository.state.value.workspaceOf(tab.id))
        // The new activity should also end on the browser page.
        assertEquals(R.id.browserFragment, activity.navController.currentDestination?.id)
    }
}
