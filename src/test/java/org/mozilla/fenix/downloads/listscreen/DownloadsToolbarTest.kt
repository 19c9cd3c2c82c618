/*
 * Renders the downloads list screen's three toolbar pieces side by side, feeds them one shared
 * Compose state holder, one store and one config, and records every action the store receives
 * through a middleware. The test clicks back and settings in the default mode. It then switches
 * the state holder to editing before it looks up the exit button, and finally compares the whole
 * recorded sequence.
 */
package org.mozilla.fenix.downloads.listscreen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIAction
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIState
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore
import org.mozilla.fenix.downloads.listscreen.ui.ToolbarConfig
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadsToolbarTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun `the toolbar shows its title, and its back, settings and exit buttons dispatch to the store`() {
        val seen = mutableListOf<DownloadUIAction>()
        // The middleware records each action and then passes it on with next(action), so recording
        // does not stop the store from handling it.
        val store = DownloadUIStore(middleware = listOf({ _, next, action -> seen += action; next(action) }))
        // The composables read the mode from this holder, not from the store, so writing to it is
        // what moves them into editing.
        val state = mutableStateOf(DownloadUIState())
        val config = ToolbarConfig("Downloads", Color.Black, { Text("back") }, { Text("settings") })
        rule.setContent {
            Row {
                NavigateBackIconContent(state, store, config)
                ToolbarSearchOrTitleContent(state, store, config)
                ToolbarActionsContent(state, store, config)
            }
        }
        rule.onNodeWithText("Downloads").assertExists()
        rule.onNodeWithContentDescription("Navigate back").performClick()
        rule.onNodeWithContentDescription("Download settings").performClick()
        // No click sends DynamicToolbarRemoved, yet it is expected between SettingsClicked and
        // ExitEditMode, so it has to come from the toolbar reacting to this change to editing.
        state.value = DownloadUIState(mode = DownloadUIState.Mode.Editing)
        rule.onNodeWithContentDescription("Exit edit mode").performClick()
        // List equality checks order and count, so an action sent twice or out of turn fails the
        // test.
        assertEquals(
            listOf(
                DownloadUIAction.NavigateBackClicked,
                DownloadUIAction.SettingsClicked,
                DownloadUIAction.DynamicToolbarRemoved,
                DownloadUIAction.ExitEditMode,
            ),
            seen,
        )
    }
}
