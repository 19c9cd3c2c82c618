package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.menu.ActionsBarLayout
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout

/**
 * Adds a tapped palette entry without a drag. Without an actions bar, a bar-only entry
 * takes a free address bar side. Otherwise a bar-only entry joins the first line while
 * it has fewer than five entries, and any other entry joins the last line if it still
 * fits there, or starts a new line.
 */
internal fun addEntryOnTap(
    entry: MoreMenuEntry,
    drag: MutableState<MenuDrag?>,
    barsLayout: State<BarsLayout>,
    sides: MutableState<AddressBarButtons>,
    lines: MutableState<List<List<String>>>,
    settings: DejavuSettings,
) {
    // A tap while a drag is in progress adds nothing.
    if (drag.value != null) return
    if (!barsLayout.value.hasActionsBar && ActionsBarLayout.isBarOnly(entry.key)) {
        val key = entry.key
        var buttons = sides.value
        if (buttons.start == null) {
            buttons = buttons.with(key, BarSide.SLOT_START)
        } else if (buttons.end == null) {
            buttons = buttons.with(key, BarSide.SLOT_END)
        }
        // Lines are passed on unchanged; only the address bar sides can change.
        moreMenuLinesEditorUpdate(settings, lines, lines.value)
        // When both sides are already taken, the entry is not added and the sides stay as they
        // were.
        if (buttons == sides.value) return
        settings.setAddressBarButtons(buttons)
        sides.value = buttons
        return
    }
    var value = lines.value
    val key = entry.key
    if (ActionsBarLayout.isBarOnly(key)) {
        // Requires at least one line.
        val line = value[0]
        // A first line that already holds five entries leaves the lines unchanged.
        if (line.size < 5) {
            value = MenuLinesEditing.withLine(0, value, line + key)
        }
    } else {
        val last = value.size - 1
        val line = value[last]
        // With only the first line, any other entry always starts a second line, so [[a]] becomes
        // [[a],[key]].
        value = if (last != 0) {
            // A full-row entry needs an empty line; others need room and no full-row entry there.
            val fits = if (MoreMenuLayout.isFullRow(key)) {
                line.isEmpty()
            } else {
                line.size < 4 && line.none { MoreMenuLayout.isFullRow(it) }
            }
            if (fits) {
                MenuLinesEditing.withLine(last, value, line + key)
            } else {
                value + listOf(listOf(key))
            }
        } else {
            value + listOf(listOf(key))
        }
    }
    moreMenuLinesEditorUpdate(settings, lines, value)
}
