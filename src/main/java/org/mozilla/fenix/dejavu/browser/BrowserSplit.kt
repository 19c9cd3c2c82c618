package org.mozilla.fenix.dejavu.browser

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.findTab
import mozilla.components.concept.engine.EngineView
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.theme.FirefoxTheme

/** The divider's thickness between the two panes. */
private const val DIVIDER_DP = 12

/**
 * Where the two panes and the divider go in a [width] x [height] area: the first tab of the split
 * takes [fraction] of it along [orientation]; the main view shows the first tab when [mainFirst].
 */
internal fun splitPlaces(width: Int, height: Int, orientation: SplitOrientation, fraction: Float, mainFirst: Boolean, divider: Int): SplitPlaces {
    val sideBySide = orientation == SplitOrientation.SIDE_BY_SIDE
    val length = (if (sideBySide) width else height) - divider
    val first = (length * fraction).roundToInt().coerceIn(0, length)
    fun part(start: Int, end: Int) = if (sideBySide) PixelRect(start, 0, end, height) else PixelRect(0, start, width, end)
    val firstPart = part(0, first)
    val secondPart = part(first + divider, length + divider)
    val line = part(first, first + divider)
    return if (mainFirst) SplitPlaces(firstPart, secondPart, line) else SplitPlaces(secondPart, firstPart, line)
}

/**
 * Shows a split on the browser screen: [pageLayout] holds the main page (the engine view's parent)
 * and gets the split pane of [SplitPaneFeature] and the [SplitDivider]. [SplitScreen.shown] follows
 * the selected tab's split in the workspaces, and the panes are placed by [splitPlaces].
 */
internal fun Fragment.installSplitView(pageLayout: CoordinatorLayout, engineView: EngineView) {
    val components = requireComponents
    val store = components.core.store
    val repository = WorkspaceRepository.get(requireContext())
    val feature = SplitPaneFeature(pageLayout, engineView, store, components.core.engine)
    viewLifecycleOwner.lifecycle.addObserver(SplitPaneLifecycleObserver(feature))

    viewLifecycleOwner.lifecycleScope.launch {
        store.stateFlow.combine(repository.state) { state, workspaces ->
            val split = state.selectedTabId?.let(workspaces::splitOf)
            split?.takeIf { it.tabIds.size == 2 && it.tabIds.all { id -> state.findTab(id) != null } }
        }.collect { split ->
            val shown = SplitScreen.shown
            SplitScreen.shown = split?.let {
                val fraction = shown?.takeIf { old -> old.tabIds == it.tabIds }?.fraction ?: 0.5f
                ShownSplit(it.tabIds[0], it.tabIds[1], it.orientation, fraction)
            }
        }
    }

    val divider = ComposeView(requireContext()).apply {
        isVisible = false
        setContent {
            val shown = SplitScreen.shown ?: return@setContent
            FirefoxTheme {
                SplitDivider(
                    shown.orientation,
                    SplitOrientation.entries.first { it != shown.orientation },
                    onDragTo = { position -> SplitScreen.shown = shown.copy(fraction = fractionAt(pageLayout, shown.orientation, position)) },
                    onSelectOrientation = { repository.setSplitOrientation(shown.firstTabId, it) },
                    onClose = { repository.removeSplits(shown.tabIds.toSet()) },
                )
            }
        }
    }
    pageLayout.addView(divider, CoordinatorLayout.LayoutParams(0, 0))

    // Before each frame, the main page, the pane and the divider take their places; a change
    // lays the screen out again first.
    val placer = ViewTreeObserver.OnPreDrawListener {
        val shown = SplitScreen.shown
        val pane = feature.pane?.takeIf { it.isVisible && shown != null && feature.shownTabId != null }
        val main = feature.swipeRefresh
        if (pane == null || shown == null) {
            divider.isVisible = false
            !place(main, null)
        } else {
            val density = pageLayout.resources.displayMetrics.density
            val mainFirst = store.state.selectedTabId == shown.firstTabId
            val places = splitPlaces(pageLayout.width, pageLayout.height, shown.orientation, shown.fraction, mainFirst, (DIVIDER_DP * density).roundToInt())
            divider.isVisible = true
            // Each call runs: no short-circuit.
            val moved = listOf(place(main, places.main), place(pane, places.pane), place(divider, places.divider))
            // Over the pane, which is added after it.
            val front = pageLayout.getChildAt(pageLayout.childCount - 1) != divider
            if (front) pageLayout.bringChildToFront(divider)
            !(moved.any { it } || front)
        }
    }
    pageLayout.viewTreeObserver.addOnPreDrawListener(placer)
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            val observer = pageLayout.viewTreeObserver
            if (observer.isAlive) observer.removeOnPreDrawListener(placer)
        }
    })
    viewLifecycleOwner.lifecycleScope.launch {
        snapshotFlow { SplitScreen.shown }.collect { pageLayout.invalidate() }
    }
}

/** The fraction of [pageLayout] before the window position [position] along [orientation]. */
private fun fractionAt(pageLayout: View, orientation: SplitOrientation, position: Float): Float {
    val origin = IntArray(2).also(pageLayout::getLocationInWindow)
    val (start, length) = if (orientation == SplitOrientation.SIDE_BY_SIDE) origin[0] to pageLayout.width else origin[1] to pageLayout.height
    return ((position - start) / length.coerceAtLeast(1)).coerceIn(0.1f, 0.9f)
}

/** Puts [view] at [rect] in its CoordinatorLayout, or over all of it when null; true when it moved. */
private fun place(view: View, rect: PixelRect?): Boolean {
    val params = view.layoutParams as CoordinatorLayout.LayoutParams
    val width = rect?.width ?: CoordinatorLayout.LayoutParams.MATCH_PARENT
    val height = rect?.height ?: CoordinatorLayout.LayoutParams.MATCH_PARENT
    val left = rect?.left ?: 0
    val top = rect?.top ?: 0
    if (params.width == width && params.height == height && params.leftMargin == left && params.topMargin == top) return false
    params.width = width
    params.height = height
    params.leftMargin = left
    params.topMargin = top
    view.layoutParams = params
    return true
}
