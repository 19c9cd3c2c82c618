package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.discover.NewThing
import org.mozilla.fenix.dejavu.discover.isNewAmong
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

/** Content of a palette block for [entry], marked when it is among [newThings]. */
internal fun blockContent(entry: MoreMenuEntry, newThings: Set<NewThing>): @Composable () -> Unit = {
    BlockContent(entry, isNew = entry.isNewAmong(newThings, false))
}
