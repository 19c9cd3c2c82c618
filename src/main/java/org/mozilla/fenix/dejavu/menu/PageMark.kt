/*
 * Lists the marks a page can show, pairing a string resource for each label with a drawable for
 * its icon. SPLIT_VIEW takes its icon from the app's drawables; the other entries use the shared
 * component icon set. Declaration order fixes each entry's ordinal and iteration order.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.mozilla.fenix.R

enum class PageMark(
    @param:StringRes val label: Int,
    @param:DrawableRes val icon: Int,
) {
    PINNED(R.string.dejavu_page_info_pinned, mozilla.components.ui.icons.R.drawable.mozac_ic_pin_24),
    ESSENTIAL(R.string.dejavu_page_info_essential, mozilla.components.ui.icons.R.drawable.mozac_ic_grid_add_24),
    SPLIT_VIEW(R.string.dejavu_menu_split_view, R.drawable.dejavu_ic_split_24),
    DESKTOP_SITE(R.string.dejavu_menu_desktop_site, mozilla.components.ui.icons.R.drawable.mozac_ic_device_desktop_24),
    READER_VIEW(R.string.dejavu_page_info_reader_view, mozilla.components.ui.icons.R.drawable.mozac_ic_reader_view_24),
    TRANSLATED(R.string.dejavu_page_info_translated, mozilla.components.ui.icons.R.drawable.mozac_ic_translate_24),
}
