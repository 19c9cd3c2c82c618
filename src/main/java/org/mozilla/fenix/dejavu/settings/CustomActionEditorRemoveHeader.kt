/*
 * Deletes the header row at the captured index; removeAt throws if that index is out of range.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CustomActionEditorRemoveHeader(
    private val list: SnapshotStateList<HeaderFields>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        list.removeAt(index)
    }
}
