/*
 * Picks a folder icon for a pinned entry: the standard folder when any pin names the entry as its
 * parent, otherwise the empty-folder glyph.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import mozilla.components.ui.icons.R as iconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * All pins are scanned on every composition.
 */
internal fun PinnedFolderIcon(
    state: WorkspaceState,
    entry: PinnedEntry,
): @Composable () -> Unit = {
    val hasChildren = state.pins.any { it.parentId == entry.item.id }
    PickerIcon(
        if (hasChildren) iconsR.drawable.mozac_ic_folder_24
        else R.drawable.dejavu_ic_folder_empty_24,
    )
}
