/*
 * Builds the body of a new-tab dropdown as a Compose column lambda. It splits the captured
 * container records into permanent and temporary ones, then emits labels, dividers and items
 * through DejavuMenuItem. Each item's click handler is remembered and rebuilt only when the
 * callback or record it captures changes. Every handler shares the menuExpanded state, which it resets before
 * forwarding the choice to the caller.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.mozilla.fenix.dejavu.containers.ContainerPick
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.splitTemporary
import org.mozilla.fenix.dejavu.ui.DejavuMenuDivider
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem
import org.mozilla.fenix.dejavu.ui.DejavuMenuLabel

/** The new-tab menu body: a private-tab item and, when containers are shown, a no-container item,
 * one item per permanent [ContainerRecord], an add-container item, a temporary-container item and
 * the open temporary containers. Every pick closes the menu first. */
internal class WorkspacePageKtExternalSyntheticLambda18(private val containers: List<ContainerRecord>, private val showContainers: Boolean, private val onContainerPick: (ContainerPick) -> Unit, private val onNewPrivateTab: () -> Unit, private val onAddContainer: () -> Unit, private val menuExpanded: MutableState<Boolean>) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(receiver: ColumnScope) {
            val showChips = showContainers
            // all containers while containers are shown, none otherwise
            val (permanent, temporary) = containers.filter { showChips }.splitTemporary()
            val dismiss = menuExpanded
            val onPick = onContainerPick
            if (showContainers) {
                DejavuMenuLabel(stringResource(R.string.dejavu_new_tab_in_container))
                val noContainerLabel = stringResource(R.string.dejavu_new_tab_no_container)
                // Rebuilds the no-container handler only when onPick changes, so the item's click
                // argument stays stable.
                val onNoContainer = remember(onPick) { WorkspacePageKtExternalSyntheticLambda24(dismiss, onPick) }
                DejavuMenuItem(noContainerLabel, onNoContainer, leadingIcon = WorkspacePageLambdas.workspaceNoContainerIcon)
            }
            val privateLabel = stringResource(R.string.dejavu_new_private_tab)
            // Closes the menu and then calls onNewPrivateTab; only a change of onNewPrivateTab
            // triggers a rebuild, and dismiss is not checked.
            val onPrivate = remember(onNewPrivateTab) { WorkspacePageLambda40(onNewPrivateTab, dismiss) }
            DejavuMenuItem(privateLabel, onPrivate, leadingIcon = WorkspacePageLambdas.privateTabIcon)
            // Without containers the menu ends after the private-tab item, with no divider,
            // container list, add item or temporary item.
            if (!showContainers) return
            DejavuMenuDivider()
            for (containerRecord in permanent) {
                // The handler is rebuilt when either the pick callback or this record changes.
                val onRecord = remember(onPick, containerRecord) { WorkspacePageLambda26(containerRecord, onPick, dismiss) }
                DejavuMenuItem(containerRecord.name, onRecord, leadingIcon = { WorkspacePageLambda27(containerRecord)() })
            }
            val addLabel = stringResource(R.string.dejavu_container_add)
            val onAdd = remember(onAddContainer) { WorkspacePageLambda28(onAddContainer, dismiss) }
            DejavuMenuItem(addLabel, onAdd, leadingIcon = WorkspacePageLambdas.plusIcon)
            DejavuMenuDivider()
            val temporaryLabel = stringResource(R.string.dejavu_new_tab_temporary_container)
            val onTemporary = remember(onPick) { WorkspacePageLambda29(dismiss, onPick) }
            DejavuMenuItem(temporaryLabel, onTemporary, leadingIcon = WorkspacePageLambdas.workspaceTemporaryContainerIcon)
            // The open-temporary label appears only when at least one temporary record exists.
            if (temporary.isNotEmpty()) {
                DejavuMenuLabel(stringResource(R.string.dejavu_open_temporary_containers))
            }
            // Temporary records get the same per-record caching as permanent ones.
            for (containerRecord in temporary) {
                val onRecord = remember(onPick, containerRecord) { WorkspacePageLambda30(containerRecord, onPick, dismiss) }
                DejavuMenuItem(containerRecord.name, onRecord, leadingIcon = { WorkspacePageLambda31(containerRecord)() })
            }
    }
}
