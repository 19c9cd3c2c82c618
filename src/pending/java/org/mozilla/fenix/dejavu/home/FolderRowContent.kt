/*
 * Wraps one FolderRow call in a composable lambda object, capturing the folder, its position,
 * depth, selection, children and handlers and passing each through unchanged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

private class FolderRowContent(
    private val item: PinnedItem,
    private val index: Int,
    private val count: Int,
    private val depth: Int,
        private val selected: Boolean?,
        private val children: ArrayList<PinnedItem>,
        private val onClick: (PinnedItem) -> Unit,
        private val onDismiss: () -> Unit,
        private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
 // selected is nullable and is forwarded as is, so FolderRow decides what null means.
 FolderRow(
            folder = item,
            index = index,
            count = count,
            depth = depth,
            selected = selected,
            children = children,
            onClick = onClick,
            onDismiss = onDismiss,
            modifier = modifier,
        )
}
}
