package org.mozilla.fenix.dejavu.workspaces

/** Tabs shown side by side along [orientation]. */
data class SplitView(
    val id: String,
    val tabIds: List<String>,
    val orientation: SplitOrientation,
)
