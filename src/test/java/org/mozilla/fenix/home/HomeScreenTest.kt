/*
 * Launches HomeActivity and works the home screen the way a user would: the workspace bar, the
 * workspace editor and menu, the item dialogs and the move picker. Tests set up tabs and
 * workspaces through the repository and the tab use cases, then click nodes by text or content
 * description. They check the repository's state, the wallpaper store and what is displayed. One
 * test clears the app's singletons and recreates the activity, so that a new workspace and its
 * wallpaper have to be read back rather than kept in memory.
 */
package org.mozilla.fenix.home

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.firstRunDone
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.home.themePresets
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The home screen, from HomeActivity, as a user works it. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * These are getters, so each read goes through the current Application and the repository tied
     * to it.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val repository get() = WorkspaceRepository.get(app)

    // The app's singletons follow each test's new Application, as after a restart.
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Returns the new tab's id. The title is the text the tests look the tab up by, and selectTab
     * = false leaves the selection alone.
     */
    private fun openTab(title: String) =
        app.components.useCases.tabsUseCases.addTab("https://example.org/$title", selectTab = false, title = title)

    @Test
    fun `the home shows the active workspace with its tabs`() {
        openTab("Alpha")
        rule.waitForIdle()

        // The workspace's name shows as text on the page, and its bar button carries the same name
        // as its content description.
        rule.onNodeWithText("Home").assertIsDisplayed()
        rule.onNodeWithText("Alpha").assertIsDisplayed()
        rule.onNodeWithContentDescription("Home").assertIsDisplayed()
    }

    @Test
    fun `selecting another workspace in the bar shows its page`() {
        val home = repository.state.value.activeWorkspaceId
        val alpha = openTab("Alpha")
        rule.waitForIdle()
        val work = repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        repository.assignTab(openTab("Beta"), work)
        rule.waitForIdle()
        // Beta being shown here means the home is on Work's page after the workspace was added and
        // the tab assigned to it.
        rule.onNodeWithText("Beta").assertIsDisplayed()

        // Clicking Home's bar button switches back: Alpha stays in Home, and Home becomes the
        // active workspace again.
        rule.onNodeWithContentDescription("Home").performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Alpha").assertIsDisplayed()
        assertEquals(home, repository.state.value.activeWorkspaceId)
        assertEquals(home, repository.state.value.workspaceOf(alpha))
    }

    @Test
    fun `a workspace made from the workspace menu shows in the bar and lasts a restart`() {
        rule.onNodeWithContentDescription("Workspace menu").performClick()
        rule.onNodeWithText("Add workspace").performClick()
        // The editor's only text field is found by its set-text action.
        rule.onNode(hasSetTextAction()).performTextReplacement("Reading")
        // The colour swatches start with the default look, so index 2 picks themePresets[1], which
        // are the colours expected below when the wallpaper brings none of its own.
        rule.onAllNodesWithContentDescription("Color")[2].performClick()
        rule.onNodeWithText("Wallpaper").performClick()
        rule.onNodeWithContentDescription("Wallpaper 1").performClick()
        // Waits up to ten seconds after the wallpaper is picked for the Intensity control to show,
        // and only then creates the workspace.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Intensity").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Create").performClick()
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Reading").assertIsDisplayed()
        val reading = repository.state.value.workspaces.single { it.name == "Reading" }
        val wallpaper = WorkspaceWallpapers.get(app).wallpapers.value[reading.id]
        assertNotNull(wallpaper)
        // A wallpaper's own colours take the place of the theme's.
        assertEquals(wallpaper!!.colors.ifEmpty { themePresets[1].colors }, reading.theme?.colors)

        // The singletons are dropped before the activity is recreated, so the checks that follow
        // see the workspace and wallpaper as read back rather than as held in memory.
        forgetDejavuSingletons()
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Reading").assertIsDisplayed()
        // The workspace keeps the same wallpaper file after the restart.
        assertEquals(wallpaper.file, WorkspaceWallpapers.get(app).wallpapers.value[reading.id]?.file)
    }

    @Test
    fun `a workspace is renamed and deleted`() {
        repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        rule.waitForIdle()

        // Clicking the workspace's name opens its editor.
        rule.onNodeWithText("Work").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Errands")
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        rule.onNodeWithContentDescription("Errands").assertIsDisplayed()

        rule.onNodeWithContentDescription("Workspace menu").performClick()
        rule.onNodeWithText("Delete workspace").performClick()
        // Delete workspace asks for confirmation, which the Delete button gives.
        rule.onNodeWithText("Delete").performClick()
        rule.waitForIdle()

        assertTrue(rule.onAllNodesWithContentDescription("Errands").fetchSemanticsNodes().isEmpty())
        // Once Errands is deleted, only Home remains.
        assertEquals(listOf("Home"), repository.state.value.workspaces.map { it.name })
    }

    @Test
    fun `a folder made from the item dialogs holds the moved tab`() {
        val alpha = openTab("Alpha")
        rule.waitForIdle()

        // The long click opens the item dialog, where New folder may be below the visible area,
        // hence the scroll.
        rule.onNodeWithText("Alpha").performTouchInput { longClick() }
        rule.onNodeWithText("New folder").performScrollTo().performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Reading list")
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Reading list").assertIsDisplayed()
        val pins = repository.state.value.pins
        val folder = pins.single { it.isFolder }
        assertEquals("Reading list", folder.title)
        // The folder is the only folder pin, and Alpha's pin sits inside it.
        assertEquals(folder.id, pins.single { it.tabId == alpha }.parentId)
    }

    @Test
    fun `an empty name in the workspace editor keeps the old one`() {
        rule.onNodeWithText("Home").performClick()
        // Replacing the name with an empty string and saving leaves Home as the name.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Home").assertIsDisplayed()
        assertEquals(listOf("Home"), repository.state.value.workspaces.map { it.name })
    }

    @Test
    fun `the workspace editor saves a suggested icon, and no icon`() {
        rule.onNodeWithText("Home").performClick()
        // One of the editor's suggested icons, picked by its text.
        rule.onNodeWithText("\uD83C\uDF93").performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        assertEquals("\uD83C\uDF93", repository.state.value.workspaces.single().icon)

        rule.onNodeWithText("Home").performClick()
        // The No icon choice saves the icon as null.
        rule.onNodeWithContentDescription("No icon").performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        assertEquals(null, repository.state.value.workspaces.single().icon)
    }

    @Test
    fun `the move picker shows each workspace's counts and moves the tab there`() {
        val alpha = openTab("Alpha")
        rule.waitForIdle()
        val work = repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        repository.assignTab(openTab("Beta"), work)
        repository.assignTab(openTab("Gamma"), work)
        rule.waitForIdle()
        rule.onNodeWithContentDescription("Home").performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Alpha").performTouchInput { longClick() }
        rule.onNodeWithText("Move to workspace").performScrollTo().performClick()
        // Work holds Beta and Gamma and no pins, so its row reads 2 open and 0 pinned.
        rule.onNodeWithText("2 open · 0 pinned").assertIsDisplayed()
        rule.onNodeWithText("Work").performClick()
        rule.waitForIdle()

        assertEquals(work, repository.state.value.workspaceOf(alpha))
    }

    @Test
    fun `the theme list offers the default look before the presets`() {
        rule.onNodeWithText("Home").performClick()
        // Index 3 is themePresets[2] because index 0 is the default look, placed ahead of the
        // presets.
        rule.onAllNodesWithContentDescription("Color")[3].performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        assertEquals(themePresets[2].colors, repository.state.value.workspaces.single().theme?.colors)

        rule.onNodeWithText("Home").performClick()
        rule.onAllNodesWithContentDescription("Color")[0].performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        // The default look saves the colours of WorkspaceTheme.Gold.
        assertEquals(WorkspaceTheme.Gold.colors, repository.state.value.workspaces.single().theme?.colors)
    }
}
