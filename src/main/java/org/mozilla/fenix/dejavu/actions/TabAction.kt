/*
 * Defines the places where row actions may appear and the built-in actions, then merges those with
 * user-defined custom actions into one RowAction list. Each built-in action carries the set of
 * places it fits, while custom actions fit every place but folder rows. Lists list every built-in
 * in declaration order, follow them with the custom ones, and filter the result with fits. Each
 * action yields a key for settings, an icon and a composable label.
 */
package org.mozilla.fenix.dejavu.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.ActionPlace.ACTIONS_BAR
import org.mozilla.fenix.dejavu.actions.ActionPlace.FOLDER_ROWS
import org.mozilla.fenix.dejavu.actions.ActionPlace.MORE_MENU
import org.mozilla.fenix.dejavu.actions.ActionPlace.PINNED_ROWS
import org.mozilla.fenix.dejavu.actions.ActionPlace.SELECTION
import org.mozilla.fenix.dejavu.actions.ActionPlace.UNPINNED_ROWS

/** Where actions can show: the buttons of the three kinds of rows, the selection menu, the more menu and the actions bar. */
enum class ActionPlace(@StringRes val label: Int) {
    PINNED_ROWS(R.string.dejavu_place_pinned_rows),
    UNPINNED_ROWS(R.string.dejavu_place_unpinned_rows),
    FOLDER_ROWS(R.string.dejavu_place_folder_rows),
    SELECTION(R.string.dejavu_place_selection),
    MORE_MENU(R.string.dejavu_settings_more_menu),
    ACTIONS_BAR(R.string.dejavu_bars_actions_bar),
}

/**
 * The default set for tab actions: every place except folder rows.
 */
private val TAB_PLACES = setOf(PINNED_ROWS, UNPINNED_ROWS, SELECTION, MORE_MENU, ACTIONS_BAR)
private val PIN_PLACES = setOf(PINNED_ROWS, MORE_MENU, ACTIONS_BAR)

/** The built-in actions on tabs, pins and folders; [key] is what settings store. */
enum class TabAction(@StringRes val label: Int, @DrawableRes val icon: Int, val places: Set<ActionPlace>) {
    // Declaration order sets the order of RowAction.all and so of every list built from it, and
    // for a built-in action only the places set decides fits.
    CLOSE(R.string.mozac_close_tab, R.drawable.mozac_ic_cross_24, TAB_PLACES),
    SLEEP(R.string.dejavu_tab_action_sleep, R.drawable.dejavu_ic_hourglass_24, TAB_PLACES),
    COPY_LINK(R.string.mozac_browser_menu_copy_link_2, R.drawable.mozac_ic_copy_link_24, TAB_PLACES),
    SHARE(R.string.dejavu_menu_share, R.drawable.dejavu_ic_share_24, TAB_PLACES),
    BOOKMARK(R.string.dejavu_tab_action_bookmark, R.drawable.mozac_ic_bookmark_24, TAB_PLACES),
    DUPLICATE(R.string.mozac_ui_tabcounter_duplicate_tab, R.drawable.mozac_ic_tab_24, setOf(UNPINNED_ROWS, MORE_MENU, ACTIONS_BAR)),
    MOVE_TO_WORKSPACE(R.string.dejavu_tab_action_move_to_workspace, R.drawable.mozac_ic_folder_arrow_right_24, TAB_PLACES + FOLDER_ROWS),
    OPEN_IN_CONTAINER(R.string.dejavu_link_open_in_container, R.drawable.dejavu_container_fingerprint, TAB_PLACES),
    MOVE_TO_FOLDER(R.string.dejavu_tab_action_move_to_folder, R.drawable.mozac_ic_folder_24, setOf(PINNED_ROWS, FOLDER_ROWS, SELECTION)),
    NEW_FOLDER(R.string.dejavu_action_new_folder, R.drawable.dejavu_ic_create_folder_24, setOf(FOLDER_ROWS, SELECTION)),
    RENAME(R.string.dejavu_tab_action_rename, R.drawable.mozac_ic_edit_24, setOf(PINNED_ROWS, FOLDER_ROWS)),
    DELETE(R.string.dejavu_delete, R.drawable.mozac_ic_delete_24, setOf(PINNED_ROWS, FOLDER_ROWS, SELECTION)),
    PIN_TO_TOP(R.string.dejavu_tab_action_pin, R.drawable.mozac_ic_pin_24, setOf(UNPINNED_ROWS, SELECTION, MORE_MENU, ACTIONS_BAR)),
    PIN_AS_APP(R.string.dejavu_tab_action_unpin, R.drawable.mozac_ic_pin_slash_24, PIN_PLACES),
    PIN_TO_ESSENTIALS(R.string.dejavu_tab_action_add_essential, R.drawable.mozac_ic_pin_fill_24, TAB_PLACES),
    BOOKMARK_ESSENTIAL(R.string.dejavu_tab_action_remove_essential, R.drawable.mozac_ic_pin_slash_fill_24, PIN_PLACES),
    RESET_PIN(R.string.dejavu_tab_action_reset_pin, R.drawable.mozac_ic_arrow_counter_clockwise_24, setOf(PINNED_ROWS)),
    IMMERSIVE(R.string.dejavu_tab_action_reset_pin, R.drawable.mozac_ic_arrow_counter_clockwise_24, setOf(MORE_MENU, ACTIONS_BAR)),
    CHANGE_PINNED_URL(R.string.dejavu_tab_action_change_pinned_url, R.drawable.mozac_ic_pin_24, PIN_PLACES),
    SPLIT_VIEW(R.string.dejavu_menu_split_view, R.drawable.dejavu_ic_split_24, TAB_PLACES),
    SYNC_PLAY(R.string.dejavu_split_close, R.drawable.dejavu_ic_split_24, setOf(MORE_MENU, ACTIONS_BAR)),
    SPLIT_TOP_AND_BOTTOM(R.string.dejavu_tab_action_split_top_and_bottom, R.drawable.dejavu_ic_split_24, setOf(MORE_MENU, ACTIONS_BAR)),
    SPLIT_SIDE_BY_SIDE(R.string.dejavu_tab_action_split_side_by_side, R.drawable.dejavu_ic_split_24, setOf(MORE_MENU, ACTIONS_BAR)),
    ;

    // The key is derived from the constant's name, so MOVE_TO_FOLDER gives "move_to_folder", and
    // renaming a constant changes the key that settings look it up by.
    val key: String get() = name.lowercase()
}

/** An action a row, the selection or a menu offers: a built-in one or a custom one. */
sealed interface RowAction {
    val key: String

    data class BuiltIn(val action: TabAction) : RowAction {
        override val key: String get() = action.key
    }

    data class Custom(val action: CustomAction) : RowAction {
        /**
         * The prefix keeps custom keys apart from built-in ones, which are lowercase names with no
         * colon: a custom action with an id of 7 gets "custom:7".
         */
        override val key: String get() = "custom:${action.id}"
    }

    /**
     * Example: available(FOLDER_ROWS, customs) keeps MOVE_TO_WORKSPACE, MOVE_TO_FOLDER,
     * NEW_FOLDER, RENAME and DELETE, in that order, and drops every custom action.
     */
    companion object {
        /** Every built-in action, then the [custom] ones. */
        fun all(custom: List<CustomAction>): List<RowAction> = TabAction.entries.map(::BuiltIn) + custom.map(::Custom)

        /** The actions that can show in [place]. */
        fun available(place: ActionPlace, custom: List<CustomAction>): List<RowAction> = all(custom).filter { fits(it, place) }
    }
}

/** Whether [action] can show in [place]; custom actions can show anywhere but on folder rows. */
fun fits(action: RowAction, place: ActionPlace): Boolean = when (action) {
    is RowAction.BuiltIn -> place in action.action.places
    is RowAction.Custom -> place != FOLDER_ROWS
}

/**
 * Custom actions share one lightning icon, while built-in ones use their own drawable.
 */
@get:DrawableRes
val RowAction.icon: Int
    get() = when (this) {
        is RowAction.BuiltIn -> action.icon
        is RowAction.Custom -> R.drawable.mozac_ic_lightning_24
    }

val RowAction.label: String
    /**
     * The getter is composable because stringResource reads the current composition's resources;
     * custom actions show their stored name as it is.
     */
    @Composable get() = when (this) {
        is RowAction.BuiltIn -> stringResource(action.label)
        is RowAction.Custom -> action.name
    }
