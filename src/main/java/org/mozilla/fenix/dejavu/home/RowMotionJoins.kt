package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import mozilla.components.browser.state.state.TabSessionState

/** The page buttons that rows pour into or come out of. */
enum class MotionButton { CLEAR, REOPEN }

/** Motion of the [ghosts] of cleared rows pouring together into [button]. */
internal class Clearing(val ghosts: List<Ghost>, val button: Rect) : Motion(520)

/** Keeps this button's window bounds in [motions] as [button]. */
internal fun Modifier.motionButton(motions: RowMotions, button: MotionButton): Modifier =
    this.then(MotionButtonElement(motions, button))

/**
 * Plans the page's row motions each time its rows change (a row per pinned and unpinned line,
 * holding the tabs it shows) and plays them; moves animate only when [animate]. A row that goes
 * away holding a [pinnedTabIds] tab (a folder folding up) did not close. Gives that plan.
 */
@Composable
internal fun pageRowMotions(
    motions: RowMotions,
    pinLines: List<PinLine>,
    lines: List<TabLine>,
    pinnedTabIds: Set<String>,
    animate: Boolean,
): RowPlan {
    val rows = LinkedHashMap<String, Set<String>>()
    pinLines.forEach { line -> rows[line.key] = line.entries.mapNotNullTo(HashSet()) { it.item.tabId } }
    lines.forEach { line -> rows[line.key] = line.tabs.mapTo(HashSet()) { it.id } }
    val plan = remember(rows) { motions.plan(rows, pinnedTabIds, null) }
    LaunchedEffect(plan) { StartRowMotion(motions, plan, animate)() }
    return plan
}
