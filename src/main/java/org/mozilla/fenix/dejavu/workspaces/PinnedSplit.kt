package org.mozilla.fenix.dejavu.workspaces

/**
 * A named group of pinned tabs placed side by side, the persistent counterpart of [SplitView].
 * [pinIds] are the member pins; [orientation] is the axis the group lays out along.
 */
data class PinnedSplit(
    val id: String,
    val pinIds: ArrayList<String>,
    val orientation: SplitOrientation,
)
