/*
 * Renders one workspace header as a lazy list item. It derives the header's inputs from the
 * constructor values: the container record from the map, dimming from two flags, and selection
 * emptiness from nullness. It then unpacks the shared page callbacks, builds the reopen button's
 * modifier, and chains an item placement animation with a drop-line marker before calling
 * WorkspaceHeader.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

/** A workspace's header as one lazy list item. */
@Suppress("LongParameterList")
internal class WorkspaceHeaderItem(
    private val workspace: Workspace,
    private val isHighlighted: Boolean,
    private val dimEnabled: Boolean,
    private val canMoveLeft: Boolean,
    private val canMoveRight: Boolean,
    private val selection: Selection?,
    private val canEdit: Boolean,
    private val canDelete: Boolean,
    private val callbacks: WorkspacePageCallbacks,
    private val motions: RowMotions,
    private val placementSpec: FiniteAnimationSpec<IntOffset>,
    private val lines: DropLines?,
    private val dropStart: Color,
    private val dropEnd: Color,
    private val containers: Map<String, ContainerRecord>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The record is null when the workspace has no containerId or when its id is missing from
        // containers.
        val record = workspace.containerId?.let(containers::get)
        // A highlighted header is never dimmed: for example, dimEnabled true with isHighlighted
        // false gives true, while isHighlighted true gives false.
        val isDimmed = dimEnabled && !isHighlighted
        // The header receives only whether a selection exists, never the selection itself.
        val selectionEmpty = selection == null
        val onOpenClipboard = callbacks.onOpenClipboard
        val onReopenClosedTab = callbacks.onReopenClosedTab
        val onNewFolder = callbacks.onNewFolder
        val onNewWorkspace = callbacks.onNewWorkspace
        val onEditWorkspace = callbacks.onEditWorkspace
        val onDeleteWorkspace = callbacks.onDeleteWorkspace
        val onMoveWorkspace = callbacks.onMoveWorkspace
        // Built from the shared row motions with the REOPEN button, and passed to the header as
        // reopenTap.
        val reopenTap = MotionButtonElement(motions, MotionButton.REOPEN)
        val modifier =
            with(scope) {
                // Null fade specs turn off the fade-in and fade-out animations, so only position
                // changes animate, using placementSpec.
                Modifier
                    .animateItem(fadeInSpec = null, placementSpec = placementSpec, fadeOutSpec = null)
            }
                .dropLine(lines?.of("header"), dropStart, dropEnd)

        // The drop line uses the "header" entry of lines, and receives null when lines is null.
        WorkspaceHeader(
            workspace = workspace,
            container = record,
            isHighlighted = isHighlighted,
            isDimmed = isDimmed,
            canMoveLeft = canMoveLeft,
            canMoveRight = canMoveRight,
            selectionEmpty = selectionEmpty,
            canEdit = canEdit,
            canDelete = canDelete,
            onOpenClipboard = onOpenClipboard,
            onReopenClosedTab = onReopenClosedTab,
            onNewFolder = onNewFolder,
            onNewWorkspace = onNewWorkspace,
            onEditWorkspace = onEditWorkspace,
            onDeleteWorkspace = onDeleteWorkspace,
            onMoveWorkspace = onMoveWorkspace,
            reopenTap = reopenTap,
            modifier = modifier,
        )
    }
}
