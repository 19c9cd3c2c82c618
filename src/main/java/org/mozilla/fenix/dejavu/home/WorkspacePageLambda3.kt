/*
 * Composes the new-tab row as one item of a lazy list. It reads the selection, the container map
 * and the device flag to decide whether the row is enabled and which options it offers. It then
 * passes through the four new-tab callbacks from the shared callbacks object. The row's modifier
 * stacks three layers in order: item placement animation, a drop line and a tip target.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.TipGesture
import org.mozilla.fenix.dejavu.discover.tipTarget

internal class WorkspacePageLambda3(
    private val selection: Selection?,
    private val containers: Map<String, ContainerRecord>,
    private val isDevice: Boolean,
    private val callbacks: WorkspacePageCallbacks,
    private val spec: FiniteAnimationSpec<IntOffset>,
    private val dropLines: DropLines?,
    private val startColor: Color,
    private val endColor: Color,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The row is enabled only with no selection; the same check enables the new-tab tip.
        val noSelection = selection == null
        // The containers in map iteration order, not the map keys.
        val containerList = containers.values.toList()
        // The Tavo option is offered only outside device workspaces.
        val showTavo = !isDevice
        val onNewTab = callbacks.onNewTabClick
        val onNewTabInContainer = callbacks.onNewTabInContainer
        val onNewPrivateTab = callbacks.onNewPrivateTab
        val onManageContainers = callbacks.onManageContainers
        val modifier = with(scope) {
            // Only placement is animated: both fade specs are null, so the row appears and
            // disappears without fading.
            Modifier.animateItem(fadeInSpec = null, placementSpec = spec, fadeOutSpec = null)
        }
        // When dropLines is null, dropLine receives null for this row.
        val lineModifier = modifier.dropLine(dropLines?.of("new_tab"), startColor, endColor)
        // Arguments are passed by position, and the modifier chain is passed last.
        NewTabRow(
            noSelection,
            containerList,
            showTavo,
            onNewTab,
            onNewTabInContainer,
            onNewPrivateTab,
            onManageContainers,
            lineModifier.tipTarget(Tip.NEW_TAB, TipGesture.Hold, noSelection),
        )
    }
}
