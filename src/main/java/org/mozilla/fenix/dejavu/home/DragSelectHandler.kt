/*
 * Turns a long press followed by a drag on the workspace pager into a selection drag. A press
 * picks the drag area of the current page's workspace and starts a drag. Each move re-aims it
 * through aim and shifts the drag stack's anchor. Release or cancellation hands everything to
 * endDrag with landed set to true or false. The shared dragState carries the live drag between
 * these callbacks, and moves do nothing while it is null.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * The MutableState fields are read through value inside the gesture callbacks, so each event sees
 * the workspace state, interactor and tabs current at that moment rather than those present when
 * the handler was built.
 */
internal class DragSelectHandler(
    private val pagerState: PagerState,
    private val isRtl: Boolean,
    private val haptics: HapticFeedback,
    private val dragStack: DragStackState,
    private val latestState: MutableState<WorkspaceState>,
    private val dragAreas: Map<String, PageDragArea>,
    private val dragState: MutableState<SelectionDrag?>,
    private val scope: CoroutineScope,
    private val latestInteractor: MutableState<DejavuHomeInteractor>,
    private val latestTabs: MutableState<List<TabSessionState>>,
    private val selection: MutableState<Selection?>,
    private val touchSlop: Float,
    private val stripWidth: Float,
    private val pagesWidth: MutableIntState,
) : PointerInputEventHandler {
    /**
     * dragState becomes null, clearing any earlier drag, when the current page has no workspace,
     * its id has no drag area, or start returns null. Example: with a width of 1000, a press at x
     * 600 gives swapBefore true left-to-right and false right-to-left, and a press at exactly 500
     * splits the same way.
     */
    override suspend fun PointerInputScope.invoke() {
        // Moves are applied relative to the drag's own pointer position.
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                // Which half of the page the press landed in, mirrored
                // in right-to-left layouts.
                val id = latestState.value.workspaces.getOrNull(pagerState.currentPage)?.id
                val swapBefore = if (isRtl) offset.x < size.width / 2f else offset.x >= size.width / 2f
                val area = id?.let(dragAreas::get)
                val drag = area?.start(offset, swapBefore)
                dragState.value = drag
                if (area != null && drag != null) {
                    // Haptics fire only when a drag actually began, so a long press outside any
                    // drag area gives no feedback.
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    // Lifting uses the press offset. Later moves add each delta to the drag's
                    // stored pointer, and that same sum becomes the stack's anchor.
                    area.lift(dragStack, drag, offset)
                }
            },
            onDragEnd = {
                endDrag(
                    dragAreas = dragAreas,
                    dragStack = dragStack,
                    pagerState = pagerState,
                    scope = scope,
                    dragState = dragState,
                    latestState = latestState,
                    latestInteractor = latestInteractor,
                    latestTabs = latestTabs,
                    selection = selection,
                    landed = true,
                )
            },
            onDragCancel = {
                endDrag(
                    dragAreas = dragAreas,
                    dragStack = dragStack,
                    pagerState = pagerState,
                    scope = scope,
                    dragState = dragState,
                    latestState = latestState,
                    latestInteractor = latestInteractor,
                    latestTabs = latestTabs,
                    selection = selection,
                    landed = false,
                )
            },
            onDrag = { change, delta ->
                val drag = dragState.value ?: return@detectDragGesturesAfterLongPress
                change.consume()
                dragState.value = aim(
                    touchSlop = touchSlop,
                    pagerState = pagerState,
                    stripWidth = stripWidth,
                    isRtl = isRtl,
                    latestState = latestState,
                    pagesWidth = pagesWidth,
                    dragAreas = dragAreas,
                    drag = drag,
                    pointer = drag.pointer + delta,
                )
                dragStack.anchor = drag.pointer + delta
            },
        )
    }
}
