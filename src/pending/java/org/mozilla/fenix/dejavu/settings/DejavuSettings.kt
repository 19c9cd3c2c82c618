package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.RowAction

/** Resolves the persisted action-key choices to the live actions of this location. */
fun resolveRowActions(keys: List<String>, place: ActionPlace, custom: List<CustomAction>): List<RowAction> =
    RowAction.available(place, custom).filter { it.key in keys }.take(3)
