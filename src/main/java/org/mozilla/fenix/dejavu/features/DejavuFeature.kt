/*
 * Enumerates the features the tour can show, each pairing a title string with a raw animation
 * resource. An entry may also carry an ordered list of string resources naming where the feature
 * is found, plus one icon drawn beside that path. FeatureTour groups the entries into versioned
 * TourChapter lists, in an order that differs from the declaration order here.
 */
package org.mozilla.fenix.dejavu.features

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import org.mozilla.fenix.R

/**
 * A Dejavu feature shown in the feature tour.
 *
 * @param where string resources naming the path where the feature is found; empty when none
 *   is shown.
 * @param whereIcon icon shown beside the [where] path.
 */
internal enum class DejavuFeature(
    @param:StringRes val title: Int,
    @param:RawRes val animation: Int,
    val where: List<Int> = emptyList(),
    @param:DrawableRes val whereIcon: Int = R.drawable.dejavu_ic_settings_24,
) {
    /**
     * Path is the workspaces settings and then the sleep tab; whereIcon keeps the default settings
     * icon.
     */
    SLEEP(
        R.string.dejavu_feature_sleep,
        R.raw.dejavu_feature_sleep,
        where = listOf(
            R.string.dejavu_settings_tabs_workspaces,
            R.string.dejavu_settings_tab_sleep,
        ),
    ),
    /**
     * THEMES and WALLPAPER share this workspace-menu path and swap the settings icon for the
     * vertical ellipsis icon, which comes from the components' icon resources rather than this
     * app's R.
     */
    THEMES(
        R.string.dejavu_feature_themes,
        R.raw.dejavu_feature_themes,
        where = listOf(
            R.string.dejavu_workspace_menu,
            R.string.dejavu_workspace_edit,
        ),
        whereIcon = mozilla.components.ui.icons.R.drawable.mozac_ic_ellipsis_vertical_24,
    ),
    /**
     * Same customize then more-menu path as SAVE_PAGE, with the default settings icon.
     */
    SWIPE_MENU(
        R.string.dejavu_feature_swipe_menu,
        R.raw.dejavu_feature_swipe_menu,
        where = listOf(
            R.string.preferences_customize,
            R.string.dejavu_settings_more_menu,
        ),
    ),
    /**
     * Customize and then the actions tab, with the default settings icon.
     */
    ACTIONS(
        R.string.dejavu_feature_actions,
        R.raw.dejavu_feature_actions,
        where = listOf(
            R.string.preferences_customize,
            R.string.dejavu_settings_tab_actions,
        ),
    ),

    /**
     * ZEN_SYNC and FIREFOX_SYNC point to the same account-settings path and show the profile icon
     * instead of the settings one.
     */
    ZEN_SYNC(
        R.string.dejavu_feature_zen_sync,
        R.raw.dejavu_feature_zen_sync,
        where = listOf(
            R.string.preferences_account_settings,
            R.string.dejavu_sync_source,
        ),
        whereIcon = R.drawable.dejavu_ic_profile_24,
    ),
    /**
     * These four entries and TAB_ZOOM pass no path, so where stays an empty list and whereIcon
     * keeps its default.
     */
    FOLDERS(R.string.dejavu_feature_folders, R.raw.dejavu_feature_folders),
    DRAG(R.string.dejavu_feature_drag, R.raw.dejavu_feature_drag),
    WORKSPACE_ORDER(R.string.dejavu_feature_workspace_order, R.raw.dejavu_feature_workspace_order),
    SPLIT_VIEW(R.string.dejavu_feature_split_view, R.raw.dejavu_feature_split_view),

    FIREFOX_SYNC(
        R.string.dejavu_feature_firefox_sync,
        R.raw.dejavu_feature_firefox_sync,
        where = listOf(
            R.string.preferences_account_settings,
            R.string.dejavu_sync_source,
        ),
        whereIcon = R.drawable.dejavu_ic_profile_24,
    ),

    TAB_ZOOM(R.string.dejavu_feature_tab_zoom, R.raw.dejavu_feature_tab_zoom),

    BAR_LAYOUTS(
        R.string.dejavu_feature_bar_layouts,
        R.raw.dejavu_feature_bar_layouts,
        where = listOf(
            R.string.preferences_customize,
            R.string.dejavu_settings_bars_2,
        ),
    ),
    WALLPAPER(
        R.string.dejavu_feature_wallpaper,
        R.raw.dejavu_feature_wallpaper,
        where = listOf(
            R.string.dejavu_workspace_menu,
            R.string.dejavu_workspace_edit,
        ),
        whereIcon = mozilla.components.ui.icons.R.drawable.mozac_ic_ellipsis_vertical_24,
    ),
    SAVE_PAGE(
        R.string.dejavu_feature_save_page,
        R.raw.dejavu_feature_save_page,
        where = listOf(
            R.string.preferences_customize,
            R.string.dejavu_settings_more_menu,
        ),
    ),
}
