package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.fits
import org.mozilla.fenix.dejavu.menu.getMenuKey

/**
 * Where the user currently has each action. The overflow menu and the browser bar hold their
 * membership by menu key, [hiddenSelection] holds the keys removed from the place it covers,
 * and [rows] holds every other place's list of action keys, keyed by place.
 */
internal class Placements(
    val rows: Map<ActionPlace, List<String>>,
    val hiddenSelection: Set<String>,
    val menu: Set<String>,
    val bar: List<String>,
) {
    /**
     * Whether [action] is currently assigned to [place], by its key — and only when the
     * action fits there at all.
     */
    fun isIn(action: RowAction, place: ActionPlace): Boolean {
        // An action that does not fit a place is never reported there, even when its key is stored
        // for it.
        if (!fits(action, place)) return false
        return when (place) {
            // The more menu and the actions bar store menu keys rather than action keys, so both look
            // up getMenuKey(action).
            ActionPlace.MORE_MENU -> menu.contains(getMenuKey(action))
            ActionPlace.ACTIONS_BAR -> bar.contains(getMenuKey(action))
            // This check is inverted: hiddenSelection lists keys taken out, so an action counts as
            // in the selection unless its key appears there.
            ActionPlace.SELECTION -> !hiddenSelection.contains(action.key)
            else -> rows[place].orEmpty().contains(action.key)
        }
    }
}
