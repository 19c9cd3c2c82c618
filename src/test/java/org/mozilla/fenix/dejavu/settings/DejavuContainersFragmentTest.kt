package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuContainersFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `the containers page saves its switches and adds a container`() {
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.dejavu_containers_graph) }
        rule.waitForIdle()
        val activity = rule.activity

        rule.onNodeWithText(activity.getString(R.string.dejavu_temporary_by_default)).performClick()
        rule.onNodeWithText(activity.getString(R.string.dejavu_essentials_per_container)).performClick()
        rule.waitForIdle()
        val settings = DejavuSettings[activity]
        assertTrue(settings.temporaryContainersByDefault.value)
        assertTrue(settings.prefs.getBoolean("essentials_per_container", false))

        rule.onNodeWithText(activity.getString(R.string.dejavu_container_add)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Shopping")
        rule.onNodeWithText(activity.getString(R.string.dejavu_save)).performClick()
        rule.waitUntil(5_000) { DejavuContainerStorage.get(activity).records.value.orEmpty().any { it.name == "Shopping" } }
        rule.waitForIdle()

        // The storage is one per process, so it is checked rather than this run's store.
        assertEquals(1, DejavuContainerStorage.get(activity).records.value.orEmpty().count { it.name == "Shopping" })
        rule.onNodeWithText("Shopping").assertExists()
    }
}
