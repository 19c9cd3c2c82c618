package org.mozilla.fenix.dejavu.settings

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.ActionPlace

/**
 * The places whose actions are chosen on a [DejavuActionListFragment]: [hint] explains the page,
 * [note] adds to it, [destination] is the page's entry in the navigation graph.
 */
enum class ActionList(
    val place: ActionPlace,
    @StringRes val hint: Int,
    @DrawableRes val icon: Int,
    @IdRes val destination: Int,
    @StringRes val note: Int? = null,
) {
    PINNED_ROWS(ActionPlace.PINNED_ROWS, R.string.dejavu_action_list_rows_hint, R.drawable.mozac_ic_pin_24, R.id.dejavu_action_list_pinned_rows),
    UNPINNED_ROWS(ActionPlace.UNPINNED_ROWS, R.string.dejavu_action_list_rows_hint, R.drawable.mozac_ic_tab_24, R.id.dejavu_action_list_unpinned_rows),
    FOLDER_ROWS(ActionPlace.FOLDER_ROWS, R.string.dejavu_action_list_rows_hint, R.drawable.mozac_ic_folder_24, R.id.dejavu_action_list_folder_rows),
    SELECTION(ActionPlace.SELECTION, R.string.dejavu_action_list_selection_hint, R.drawable.mozac_ic_select_all_24, R.id.dejavu_action_list_selection),
}
