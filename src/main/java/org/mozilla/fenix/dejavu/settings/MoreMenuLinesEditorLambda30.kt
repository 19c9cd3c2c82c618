/*
 * Calls DraggableBlock with arguments fixed at construction. The drag-start, drag, end, cancel and
 * click callbacks, the modifier and the content are passed through unchanged each time the
 * composable runs. Nothing here holds or transforms state.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

internal class MoreMenuLinesEditorLambda30(
    private val onDragStart: Function1<Offset, Unit>,
    private val onDrag: Function1<Offset, Unit>,
    private val onDragEnd: Function0<Unit>,
    private val onDragCancel: Function0<Unit>,
    private val onClick: Function0<Unit>,
    private val modifier: Modifier,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        DraggableBlock(
            onDragStart = onDragStart,
            onDrag = onDrag,
            onDragEnd = onDragEnd,
            onDragCancel = onDragCancel,
            onClick = onClick,
            modifier = modifier,
            content = content,
        )
    }

}
