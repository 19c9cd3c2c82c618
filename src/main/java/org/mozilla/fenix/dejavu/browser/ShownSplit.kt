package org.mozilla.fenix.dejavu.browser

import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

/** Two tabs shown side by side, split at [fraction] along [orientation]. */
data class ShownSplit(
    val firstTabId: String,

    val secondTabId: String,

    val orientation: SplitOrientation,

    val fraction: Float
) {
    /** Both tab ids, in order. */
    val tabIds: List<String> get() = listOf(firstTabId, secondTabId)
}
