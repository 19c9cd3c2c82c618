/*
 * Data pairing a pinned item with an integer depth.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

data class PinnedEntry(
    val item: PinnedItem,
    val depth: Int,
)
