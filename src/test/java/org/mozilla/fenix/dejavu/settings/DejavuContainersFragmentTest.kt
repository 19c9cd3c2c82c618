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
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuContainersFragmentTest {
    // The storage follows this test's Application, not one an earlier test (its home) started it with.
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = DejavuContainerStorage::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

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

        assertEquals(listOf("Shopping"), activity.components.core.store.state.containers.values.map { it.name })
        rule.onNodeWithText("Shopping").assertExists()
    }
}
