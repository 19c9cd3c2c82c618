/*
 * Tests the workspace page under HomeActivity, run inside the firstRunDone rule. Tabs are added in
 * the background with a title, so the home lists each one by that text. One test makes a
 * side-by-side split in WorkspaceRepository and compares the rows' bounds. Another drags one tab's
 * text onto the other with touch input and reads the resulting split. The last calls
 * DefaultDejavuHomeInteractor.onDrop directly and reads which workspace then holds the tab.
 */
package org.mozilla.fenix.dejavu.home

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.home.HomeFragmentClickHandler
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The workspace page as the tree lays it out: tabs open together in a split share one row; drops split tabs or move them. */
@RunWith(RobolectricTestRunner::class)
class WorkspacePagePairTest {
    /**
     * A getter, so each use asks ApplicationProvider for the application context afresh.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * addTab returns the new tab's id, which the tests hand to the repository and compare with its
     * state.
     */
    private fun openTab(title: String) =
        app.components.useCases.tabsUseCases.addTab("https://example.org/$title", selectTab = false, title = title)

    @Test
    fun `tabs split together show side by side on one row`() {
        val left = openTab("Left")
        val right = openTab("Right")
        rule.waitForIdle()
        // The first waitForIdle lets the home show both rows before the split is made; the second
        // lets it redraw them after the split.
        WorkspaceRepository.get(app).createSplit(left, right, SplitOrientation.SIDE_BY_SIDE)
        rule.waitForIdle()

        val a = rule.onNodeWithText("Left").getBoundsInRoot()
        val b = rule.onNodeWithText("Right").getBoundsInRoot()
        // Equal tops put both tabs on one row. right not past left puts Left wholly to the left of
        // Right, with no overlap.
        assertEquals(a.top, b.top)
        assertTrue(a.right <= b.left)
    }

    @Test
    fun `a tab dragged onto the middle of another splits with it`() {
        val left = openTab("Left")
        val right = openTab("Right")
        rule.waitForIdle()
        val from = rule.onNodeWithText("Right").getBoundsInRoot()
        val to = rule.onNodeWithText("Left").getBoundsInRoot()
        // Once the drag starts the new-tab row folds, and the rows close up by about one.
        val by = with(rule.density) { (to.top - from.top).toPx() } * 2

        rule.onNodeWithText("Right").performTouchInput {
            down(center)
            // The finger is held 1000 ms of event time before moving, so the gesture passes the
            // long-press timeout first.
            advanceEventTime(1000)
            // The move is split in two, so the drag receives a position partway before the final
            // one.
            moveBy(Offset(0f, by / 2))
            moveBy(Offset(0f, by / 2))
            up()
        }
        rule.waitForIdle()

        // toSet drops order: the split holding left must have exactly the two tab ids.
        assertEquals(setOf(left, right), WorkspaceRepository.get(app).state.value.splitOf(left)?.tabIds?.toSet())
    }

    @Test
    fun `a tab dropped on another workspace's page moves there`() {
        val tab = openTab("Moving")
        val repository = WorkspaceRepository.get(app)
        val other = repository.addWorkspace("Other", "O", WorkspaceTheme.Gold)
        // The interactor is built by hand so onDrop can be aimed at a chosen workspace. The click
        // handler gets the nav controller through the activity each time it asks.
        val interactor = DefaultDejavuHomeInteractor(app, repository, null, HomeFragmentClickHandler { rule.activity.navController }, MainScope())

        // No wait follows, so the move must show in the repository state as soon as onDrop
        // returns.
        interactor.onDrop(other, Selection(tabIds = setOf(tab)), DropTarget.UnpinnedStart)

        assertEquals(other, repository.state.value.workspaceOf(tab))
    }
}
