/*
 * Builds a Compose settings screen that reads every action placement list from settings flows,
 * summarizes each place and each action, and opens a dialog to toggle where one action appears.
 * The placement lists are gathered into one Placements value on each recomposition, so the
 * summaries and the open dialog always reflect the latest flow values. The picked action lives in
 * remembered local state: setting it shows the dialog, and dismissing or editing clears it. Each
 * toggle is routed by place, and the more menu and actions bar keys are checked for duplicates and
 * capacity before they are stored.
 */
package org.mozilla.fenix.dejavu.settings

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import mozilla.components.compose.base.button.FilledButton
import org.mozilla.fenix.R
import org.mozilla.fenix.compose.list.IconListItem
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.icon
import org.mozilla.fenix.dejavu.actions.label
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout
import org.mozilla.fenix.dejavu.menu.getMenuKey

/**
 * Settings screen for tab actions: shows where actions appear and lets the
 * user pick the places for each action.
 */
class DejavuTabActionsFragment : DejavuComposeFragment(
    R.string.dejavu_settings_tab_actions,
) {
    /**
     * The Dejavu composable.
     */
    @Composable
    override fun DejavuScreen() {
        // remember keeps one settings object across recompositions, so the flows below are
        // collected from the same source each time.
        val settings = remember { dejavuSettings() }
        val customActions by settings.customActions.collectAsState()
        // Collecting every flow here means a change to any placement list recomposes the screen
        // and refreshes both card lists and the dialog. More menu rows are flattened into one set
        // because only membership matters for these summaries.
        val placements = Placements(
            rows = mapOf(
                ActionPlace.PINNED_ROWS to settings.pinnedRowKeys.collectAsState().value,
                ActionPlace.UNPINNED_ROWS to settings.unpinnedRowKeys.collectAsState().value,
                ActionPlace.FOLDER_ROWS to settings.folderRowKeys.collectAsState().value,
            ),
            hiddenSelection =
                settings.hiddenSelectionKeys.collectAsState().value,
            menu = settings.moreMenuRows.collectAsState().value
                .flatten().toSet(),
            bar = settings.actionsBarKeys.collectAsState().value,
        )
        // Built-in and custom actions together, rebuilt whenever customActions emits.
        val actions = RowAction.all(customActions)
        // Null means no dialog is shown; tapping an action card sets it.
        var pickedAction by remember { mutableStateOf<RowAction?>(null) }
        val actionForm = SETTINGS_SLIDE
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SettingsHint(
                label = stringResource(R.string.dejavu_settings_tab_actions_hint),
            )

            // A null actionId is passed here, while the edit path below passes the chosen custom
            // action's id to the same destination.
            FilledButton(
                text = stringResource(R.string.dejavu_custom_action_add),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                leadingIcon = painterResource(mozilla.components.ui.icons.R.drawable.mozac_ic_plus_24),
                onClick = {
                    findNavController().navigate(
                        R.id.dejavuCustomActionFragment,
                        Bundle().apply { putString("actionId", null) },
                        actionForm,
                    )
                },
            )

            SettingsHeader(stringResource(R.string.dejavu_settings_where_actions_show))
            // The index and the total count are passed to settingsCard to build each card's
            // modifier.
            ActionList.entries.forEachIndexed { index, list ->
                val label = stringResource(list.place.label)
                val place = list.place
                val available = RowAction.available(place, customActions)
                // Selection shows a count; other places name up to three shown actions.
                val description = if (place == ActionPlace.SELECTION) {
                    // For example, 3 of 10 available actions placed in the selection gives the
                    // summary string the arguments 3 and 10.
                    stringResource(
                        R.string.dejavu_settings_all_actions_summary,
                        available.count { placements.isIn(it, place) },
                        available.size,
                    )
                } else {
                    // take(3) runs after the filter, so if five actions are shown, only the first
                    // three in available order are named.
                    val shown = available.filter { placements.isIn(it, place) }.take(3)
                    if (shown.isEmpty()) {
                        stringResource(R.string.dejavu_settings_no_buttons)
                    } else {
                        shown.map { it.label }.joinToString(", ")
                    }
                }
                IconListItem(
                    label = label,
                    description = description,
                    beforeIconPainter = painterResource(list.icon),
                    modifier = settingsCard(index, ActionList.entries.size),
                    onClick = { findNavController().navigate(list.destination) },
                )
            }

            SettingsHeader(stringResource(R.string.dejavu_settings_all_actions))
            // names holds every ActionPlace that includes this action, in enum order. An empty
            // list falls back to the none string.
            actions.forEachIndexed { index, action ->
                val names = ActionPlace.entries
                    .filter { placements.isIn(action, it) }
                    .map { stringResource(it.label) }
                IconListItem(
                    label = action.label,
                    description = if (names.isEmpty()) {
                        stringResource(R.string.dejavu_settings_action_places_none)
                    } else {
                        names.joinToString(", ")
                    },
                    beforeIconPainter = painterResource(action.icon),
                    modifier = settingsCard(index, actions.size),
                    onClick = { pickedAction = action },
                )
            }

            // Bottom padding below the last card.
            Spacer(Modifier.height(24.dp))
        }

        // The dialog is composed only while an action is picked, and every toggle writes straight
        // to settings.
        pickedAction?.let { chosen ->
            ActionPlacesDialog(
                action = chosen,
                placements = placements,
                onToggle = { place, shown ->
                    when (place) {
                        // Selection has its own setter. Places not matched by the branches below
                        // fall through to setRowAction with the place itself.
                        ActionPlace.SELECTION ->
                            settings.setSelectionAction(chosen.key, shown)
                        ActionPlace.MORE_MENU -> {
                            // A null key means the action has no more menu entry, so the toggle is
                            // ignored.
                            val key = getMenuKey(chosen)
                            if (key != null) {
                                if (shown) {
                                    // This reads the flow's current value instead of the collected
                                    // snapshot, so the decision uses the latest stored rows.
                                    var rows = settings.moreMenuRows.value
                                    // If the key is already in any row, nothing changes, which
                                    // keeps the menu free of duplicates.
                                    if (rows.none { key in it }) {
                                        // Join the last row when it has room and neither it nor
                                        // the new key takes a full row; otherwise start a new row.
                                        val last = rows.lastOrNull()
                                        // A last row with fewer than 4 keys counts as open. With
                                        // no rows at all, last is null and the key starts the
                                        // first row.
                                        val addToOpen = last != null &&
                                            last.size < 4

                                        // Worked example: rows [[a,b],[c,d,e,f]] have a full last
                                        // row, so the result is [[a,b],[c,d,e,f],[k]]. Rows
                                        // [[a,b]] with no full-row keys and k not full-row give
                                        // [[a,b,k]].
                                        rows = when {
                                            !addToOpen -> rows + listOf(listOf(key))
                                            // last is non-null here because this branch is reached
                                            // only when addToOpen is true.
                                            last!!.any(MoreMenuLayout::isFullRow) ->
                                                rows + listOf(listOf(key))
                                            MoreMenuLayout.isFullRow(key) ->
                                                rows + listOf(listOf(key))
                                            else ->
                                                rows.dropLast(1) + listOf(last + key)
                                        }
                                        settings.setMoreMenuRows(rows)
                                    }
                                } else {
                                    settings.removeFromMoreMenu(key)
                                }
                            }
                        }
                        // As with the more menu, a null key from getMenuKey makes the toggle do
                        // nothing.
                        ActionPlace.ACTIONS_BAR -> {
                            val key = getMenuKey(chosen)
                            if (key != null) {
                                if (shown) {
                                    val keys = settings.actionsBarKeys.value
                                    // The bar holds at most 5 keys and no duplicates. With five
                                    // keys, a toggle on leaves the stored list unchanged and gives
                                    // no feedback.
                                    if (key !in keys &&
                                        keys.size < 5
                                    ) {
                                        settings.setActionsBar(keys + key)
                                    }
                                } else {
                                    settings.removeFromActionsBar(key)
                                }
                            }
                        }
                        else ->
                            settings.setRowAction(place, chosen.key, shown)
                    }
                },
                onEdit = ((chosen as? RowAction.Custom)?.let { custom ->
                    {
                        // Only custom actions get a non-null onEdit, so built-in actions get no
                        // edit option. The picked action is cleared first, so the dialog closes as
                        // navigation starts.
                        pickedAction = null
                        findNavController().navigate(
                            R.id.dejavuCustomActionFragment,
                            Bundle().apply { putString("actionId", custom.action.id) },
                            actionForm,
                        )
                    }
                }),
                onDismiss = { pickedAction = null },
            )
        }
    }
}
