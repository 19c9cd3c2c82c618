package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction

/**
 * Settings page for the actions of one [ActionList]: a row of buttons or the in-page selection menu.
 *
 * Selection actions are switched off by hiding their keys; row buttons are switched on by adding
 * their keys to the row, up to three at a time.
 */
internal class DejavuActionListFragment : DejavuComposeFragment(R.string.dejavu_settings_tab_actions) {

    @Composable
    override fun DejavuScreen() {
        val settings = remember { dejavuSettings() }
        val customActions = settings.customActions.collectAsState()

        val place = list.place
        // Recomputed on each recomposition, so adding or removing custom actions updates the list
        // of switches.
        val chooseable = RowAction.available(place, customActions.value)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A switch is on while its key is not in the hidden set.
            if (place == ActionPlace.SELECTION) {
                val selectionHidden = settings.hiddenSelectionKeys.collectAsState()
                ActionSwitches(
                    titleRes = R.string.dejavu_settings_actions,
                    description = stringResource(list.hint),
                    actions = chooseable,
                    isOn = remember(selectionHidden) { { action: RowAction -> action.key !in selectionHidden.value } },
                    allowedOn = true,
                    onChange = remember(settings) {
                        { key: String, on: Boolean -> settings.setSelectionAction(key, enabled = on) }
                    },
                )
            } else {
                // Row places in declaration order: pinned, unpinned, then the folder row.
                val pinnedRow = when (place.ordinal) {
                    // Ordinals from 2 up all fall to the folder row, so reordering the ActionPlace
                    // entries changes which key set this page edits.
                    0 -> settings.pinnedRowKeys
                    1 -> settings.unpinnedRowKeys
                    else -> settings.folderRowKeys
                }.collectAsState()
                // The hint is formatted with the limit 3, and the note, when present, follows
                // after a blank line.
                ActionSwitches(
                    titleRes = R.string.dejavu_settings_buttons,
                    description = listOf(
                        stringResource(list.hint, 3),
                        list.note?.let { stringResource(it) },
                    ).filterNotNull().joinToString("\n\n"),
                    actions = chooseable,
                    isOn = remember(pinnedRow) { { action: RowAction -> action.key in pinnedRow.value } },
                    allowedOn = chooseable.count { it.key in pinnedRow.value } < 3,
                    onChange = remember(settings, place) {
                        { key: String, on: Boolean -> settings.setRowAction(place, key, on) }
                    },
                )
            }

            // Row limit counts only keys still offered here. A row holding 3 keys, one no longer
            // available, counts 2, so one more may be switched on.
            Spacer(Modifier.height(24.dp))
        }
    }

    /**
     * A missing argument, or a name matching no entry, falls back to ActionList.SELECTION.
     */
    val list: ActionList
        get() {
            val name = arguments?.getString(ARG_LIST)
            return ActionList.entries.firstOrNull { it.name == name } ?: ActionList.SELECTION
        }

    // Header title is the label of the list's place.
    override fun getTitle() = list.place.label

    companion object {
        private const val ARG_LIST = "list"
    }
}
