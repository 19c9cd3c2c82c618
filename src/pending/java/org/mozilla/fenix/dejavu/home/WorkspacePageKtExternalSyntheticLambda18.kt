/*
 * Builds the body of a new-tab dropdown as a Compose column lambda. It splits the captured
 * container records into permanent and temporary ones, then emits labels, dividers and items
 * through DejavuMenuItem. Each item's click handler is kept in the composer's remembered slots and
 * rebuilt only when the callback or record it captures changes, so slots must be read in the same
 * order on every pass. Every handler shares the menuExpanded state, which it resets before
 * forwarding the choice to the caller.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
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
internal class WorkspacePageKtExternalSyntheticLambda18(private val containers: List<@JvmSuppressWildcards ContainerRecord>, private val showContainers: Boolean, private val onContainerPick: @JvmSuppressWildcards Function1<Any, Unit>, private val onNewPrivateTab: @JvmSuppressWildcards Function0<Unit>, private val onAddContainer: @JvmSuppressWildcards Function0<Unit>, private val menuExpanded: MutableState<@JvmSuppressWildcards Any?>) : @JvmSuppressWildcards Function3<@JvmSuppressWildcards ColumnScope, @JvmSuppressWildcards Composer, @JvmSuppressWildcards Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: ColumnScope, composer: Composer, flags: Int) {
        // Runs the body unless the flags mark the call as skippable; when it is skipped, the else
        // branch keeps the earlier output.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val showChips = showContainers
            // all containers while containers are shown, none otherwise
            val (permanent, temporary) = containers.filter { showChips }.splitTemporary()
            val dismiss = menuExpanded
            val onPick = onContainerPick
            val empty = Composer.Empty
            if (showContainers) {
                // The two branches open groups with different keys, so the slots of the container
                // label and no-container item are not reused by the empty branch when
                // showContainers flips.
                composer.startReplaceGroup(-56246689)
                DejavuMenuLabel(stringResource(R.string.dejavu_new_tab_in_container, composer), composer, 0)
                val noContainerLabel = stringResource(R.string.dejavu_new_tab_no_container, composer)
                val changedNoContainer = composer.changed(onPick)
                var onNoContainer = composer.rememberedValue()
                // Rebuilds the no-container handler when onPick differs from the last pass, or
                // when the slot is still empty on first composition; otherwise the cached instance
                // is reused and the item's click argument stays stable.
                if (changedNoContainer || onNoContainer === empty) {
                    onNoContainer = WorkspacePageKtExternalSyntheticLambda24(dismiss, onPick)
                    composer.updateRememberedValue(onNoContainer)
                }
                DejavuMenuItem(3072, 4, composer, noContainerLabel, onNoContainer as Function0<Unit>, `ComposableSingletons$WorkspacePageKt`.`_lambda$_79909877`, false)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-55904573)
                composer.endReplaceGroup()
            }
            val privateLabel = stringResource(R.string.dejavu_new_private_tab, composer)
            val changedPrivate = composer.changed(onNewPrivateTab)
            var onPrivate = composer.rememberedValue()
            if (changedPrivate || onPrivate === empty) {
                // Kind 0 of the shared handler closes the menu and then calls onNewPrivateTab;
                // only a change of onNewPrivateTab triggers a rebuild, and dismiss is not checked.
                onPrivate = WorkspacePageKtExternalSyntheticLambda25(onNewPrivateTab, dismiss, 0)
                composer.updateRememberedValue(onPrivate)
            }
            DejavuMenuItem(3072, 4, composer, privateLabel, onPrivate as Function0<Unit>, `ComposableSingletons$WorkspacePageKt`.`lambda$215464646`, false)
            // Without containers the menu ends after the private-tab item, with no divider,
            // container list, add item or temporary item.
            if (!showContainers) return
            DejavuMenuDivider(0, composer)
            composer.startReplaceGroup(413859542)
            for (containerRecord in permanent) {
                val name = containerRecord.name
                // Uses or rather than ||, so both change checks always run and keep their slot
                // reads in order; the handler is rebuilt when either the pick callback or this
                // record instance changes.
                val changedRecord = composer.changed(onPick) or composer.changedInstance(containerRecord)
                var onRecord = composer.rememberedValue()
                if (changedRecord || onRecord === empty) {
                    onRecord = WorkspacePageKtExternalSyntheticLambda26(containerRecord, onPick, dismiss)
                    composer.updateRememberedValue(onRecord)
                }
                // The leading content wraps this record in a composable lambda under a fixed key,
                // so loop entries are told apart by their position within the group.
                DejavuMenuItem(3072, 4, composer, name, onRecord as Function0<Unit>, rememberComposableLambda(-1758536309, WorkspacePageKtExternalSyntheticLambda27(containerRecord), composer), false)
            }
            composer.endReplaceGroup()
            val addLabel = stringResource(R.string.dejavu_container_add, composer)
            val changedAdd = composer.changed(onAddContainer)
            var onAdd = composer.rememberedValue()
            if (changedAdd || onAdd === empty) {
                onAdd = WorkspacePageKtExternalSyntheticLambda28(onAddContainer, dismiss)
                composer.updateRememberedValue(onAdd)
            }
            DejavuMenuItem(3072, 4, composer, addLabel, onAdd as Function0<Unit>, `ComposableSingletons$WorkspacePageKt`.`lambda$1166660271`, false)
            DejavuMenuDivider(0, composer)
            val temporaryLabel = stringResource(R.string.dejavu_new_tab_temporary_container, composer)
            val changedTemporary = composer.changed(onPick)
            var onTemporary = composer.rememberedValue()
            if (changedTemporary || onTemporary === empty) {
                onTemporary = WorkspacePageKtExternalSyntheticLambda29(dismiss, onPick)
                composer.updateRememberedValue(onTemporary)
            }
            DejavuMenuItem(3072, 4, composer, temporaryLabel, onTemporary as Function0<Unit>, `ComposableSingletons$WorkspacePageKt`.`lambda$599748238`, false)
            // The open-temporary label appears only when at least one temporary record exists.
            // With zero records, a group of another key is opened and left empty, so the menu ends
            // with the temporary item.
            if (temporary.isNotEmpty()) {
                composer.startReplaceGroup(413895433)
                DejavuMenuLabel(stringResource(R.string.dejavu_open_temporary_containers, composer), composer, 0)
            } else {
                composer.startReplaceGroup(-54072349)
            }
            composer.endReplaceGroup()
            // Temporary records get the same per-record caching as permanent ones, but they are
            // not wrapped in their own group.
            for (containerRecord in temporary) {
                val name = containerRecord.name
                val changedRecord = composer.changed(onPick) or composer.changedInstance(containerRecord)
                var onRecord = composer.rememberedValue()
                if (changedRecord || onRecord === empty) {
                    onRecord = WorkspacePageKtExternalSyntheticLambda30(containerRecord, onPick, dismiss)
                    composer.updateRememberedValue(onRecord)
                }
                DejavuMenuItem(3072, 4, composer, name, onRecord as Function0<Unit>, rememberComposableLambda(-1767679948, WorkspacePageKtExternalSyntheticLambda31(containerRecord), composer), false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
