package org.mozilla.fenix.dejavu.home

import android.content.Context
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The workspace page as the tree lays it out: tabs open together in a split share one row. */
@RunWith(RobolectricTestRunner::class)
class WorkspacePagePairTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = markFirstRunDone()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private fun openTab(title: String) =
        app.components.useCases.tabsUseCases.addTab("https://example.org/$title", selectTab = false, title = title)

    @Test
    fun `tabs split together show side by side on one row`() {
        val left = openTab("Left")
        val right = openTab("Right")
        rule.waitForIdle()
        WorkspaceRepository.get(app).createSplit(left, right, SplitOrientation.SIDE_BY_SIDE)
        rule.waitForIdle()

        val a = rule.onNodeWithText("Left").getBoundsInRoot()
        val b = rule.onNodeWithText("Right").getBoundsInRoot()
        assertEquals(a.top, b.top)
        assertTrue(a.right <= b.left)
    }
}
