/*
 * Launches HomeActivity, drags home-screen items with synthetic touch input, and checks how the
 * workspace repository reordered or regrouped its pins, essentials and workspaces. A single helper
 * turns a pair of nodes into a held press, a stepped move between their centres and a release,
 * then waits for the UI to settle. Each test builds its data through the repository and the tab
 * use cases, drags once, and compares the repository state with what it held before.
 */
package org.mozilla.fenix.home

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.workspaces.PinSource
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** Dragging on the home screen: a selection onto a folder, an essential, a workspace along the bar. */
@RunWith(RobolectricTestRunner::class)
class HomeDragTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val repository get() = WorkspaceRepository.get(app)

    /**
     * firstRunDone() supplies a rule that runs outside the compose rule, around the activity
     * launch.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private fun openTab(title: String) =
        app.components.useCases.tabsUseCases.addTab("https://example.org/$title", selectTab = false, title = title)

    /** Holds [from] down, then drags it in small steps onto the middle of [to] and lets go. */
    private fun drag(from: SemanticsNodeInteraction, to: SemanticsNodeInteraction) {
        // Both centres are in root coordinates, so end - start is the distance to cover whatever
        // the nodes' sizes.
        val start = from.fetchSemanticsNode().boundsInRoot.center
        val end = to.fetchSemanticsNode().boundsInRoot.center
        from.performTouchInput {
            down(center)
            // A move with no offset only lets time pass: the pointer stays down on the spot for a
            // second before it travels.
            move(delayMillis = 1_000)
            // center is in the source node's own coordinates, and each step adds a tenth of the
            // root distance, so step 10 lands on the target's centre. For example, with start
            // (100, 200) and end (100, 500), step 5 sits 150 px below the source centre.
            for (step in 1..10) moveTo(center + (end - start) * (step / 10f), delayMillis = 50)
            // The pointer rests over the target for a moment before it is lifted.
            move(delayMillis = 200)
            up()
        }
        rule.waitForIdle()
    }

    @Test
    fun `two selected tabs dropped on a folder both go into it`() {
        val alpha = openTab("Alpha")
        val beta = openTab("Beta")
        repository.createFolder(repository.state.value.activeWorkspaceId, null, "Reading", emptySet(), emptyList())
        rule.waitForIdle()

        // Long-clicking Alpha starts a selection and the click adds Beta to it, so dragging Beta
        // carries both tabs.
        rule.onNodeWithText("Alpha").performTouchInput { longClick() }
        rule.onNodeWithText("Beta").performClick()
        drag(rule.onNodeWithText("Beta"), rule.onNodeWithText("Reading"))

        val pins = repository.state.value.pins
        val folder = pins.single { it.isFolder }
        // Both tabs' pins name the folder as their parent, and only one folder exists.
        assertEquals(setOf(folder.id), pins.filter { it.tabId == alpha || it.tabId == beta }.map { it.parentId }.toSet())
        assertEquals(2, pins.count { it.parentId == folder.id })
    }

    @Test
    fun `a dragged folder does not land among the unpinned tabs`() {
        openTab("Alpha")
        val beta = openTab("Beta")
        val source = PinSource(beta, "https://example.org/Beta", "Beta", null)
        repository.createFolder(repository.state.value.activeWorkspaceId, null, "Reading", emptySet(), listOf(source))
        rule.waitForIdle()
        val before = repository.state.value.pins
        // The folder and Beta's pin inside it are the only two pins.
        assertEquals(2, before.size)

        drag(rule.onNodeWithText("Reading"), rule.onNodeWithText("Alpha"))

        // Dropping the folder on the unpinned Alpha leaves the pin list exactly as it was, so
        // Alpha gains no pin and the folder does not move.
        assertEquals(before, repository.state.value.pins)
    }

    @Test
    fun `an essential held and dragged onto another takes its place`() {
        val names = listOf("One", "Two", "Three")
        repository.addToEssentials(names.map { PinSource(openTab(it), "https://example.org/$it", it, null) }, false, emptySet())
        rule.waitForIdle()

        // Dragging the first of One, Two, Three onto the third moves it to the end, so One, Two,
        // Three becomes Two, Three, One.
        drag(rule.onNodeWithContentDescription("One"), rule.onNodeWithContentDescription("Three"))

        assertEquals(listOf("Two", "Three", "One"), repository.state.value.essentials.map { it.title })
    }

    @Test
    fun `a workspace dragged along the bar takes the place it is let go at`() {
        repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        rule.waitForIdle()
        val before = repository.state.value.workspaces.map { it.name }

        drag(rule.onNodeWithContentDescription("Work"), rule.onNodeWithContentDescription("Home"))

        // With only Home and Work, dropping Work on Home swaps them, so the names end up in
        // reverse order.
        assertEquals(before.reversed(), repository.state.value.workspaces.map { it.name })
    }
}
