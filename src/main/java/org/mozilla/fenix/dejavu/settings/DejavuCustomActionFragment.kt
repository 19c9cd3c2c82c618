/*
 * Shows an editor for one custom action, in create mode when no stored action matches the actionId
 * argument. Saving upserts into the custom-action list, persists it and pops back. Deleting
 * removes the action, persists the list, passes its "custom:<id>" key to the row, selection, more
 * menu, actions bar and address bar settings, and then pops back.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.menu.AddressBarButtons

/** Custom-action create/edit page (`R.string.dejavu_custom_action`). Arguments: **actionId** (null = create). */
class DejavuCustomActionFragment : DejavuComposeFragment(R.string.dejavu_custom_action) {
    @Composable
    override fun DejavuScreen() {
        val settings = remember { dejavuSettings() }
        // Runs once per screen, and is null when the argument is absent or no action has that id.
        val action = remember {
            val id = arguments?.getString("actionId")
            settings.customActions.value.firstOrNull { it.id == id }
        }
        CustomActionEditor(
            action = action,
            onSave = { saved ->
                // upsert — create appends, edit replaces in place.
                val already = saved.id
                val all = settings._customActions.value
                val next = if (all.any { it.id == already }) all.map { if (it.id == already) saved else it } else all + saved
                settings._customActions.value = next
                settings.writeCustomActions()
                findNavController().popBackStack()
            },
            onDelete = action?.let {
                {
                    // Captured first because the filterNot lambda below rebinds it to each list
                    // element.
                    val id = it.id
                    settings._customActions.value = settings._customActions.value.filterNot { it.id == id }
                    settings.writeCustomActions()
                    // kill every dangling reference to the deleted action
                    val key = "custom:$id"
                    listOf(ActionPlace.PINNED_ROWS, ActionPlace.UNPINNED_ROWS, ActionPlace.FOLDER_ROWS).forEach { settings.setRowAction(it, key, false) }
                    settings.setSelectionAction(key, true)
                    settings.removeFromMoreMenu(key)
                    settings.removeFromActionsBar(key)
                    // When no address bar layout is configured (null), there is nothing to clean.
                    settings._addressBarButtons.value?.let { b ->
                        val buttons = AddressBarButtons(b.start.takeIf { it != key }, b.end.takeIf { it != key })
                        if (buttons != b) {
                            settings.setAddressBarButtons(buttons)
                        }
                    }
                    findNavController().popBackStack()
                }
            },
        )
    }
}
