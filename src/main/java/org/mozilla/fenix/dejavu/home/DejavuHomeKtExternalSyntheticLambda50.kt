/*
 * Layout callback that stores the workspace's x offset in a snapshot state map keyed by workspace
 * id, so readers of the map see the latest position.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import org.mozilla.fenix.dejavu.workspaces.Workspace

public class DejavuHomeKtExternalSyntheticLambda50(
    @JvmField public val positions: SnapshotStateMap<String, Float>,
    @JvmField public val workspace: Workspace,
) : Function1<LayoutCoordinates, Any> {

    // Records the horizontal offset of the workspace inside its parent layout.
    override fun invoke(coordinates: LayoutCoordinates): Any {
        val id = workspace.id
        val parentLayoutCoordinates = coordinates.parentLayoutCoordinates
        val position = if (parentLayoutCoordinates != null) {
            parentLayoutCoordinates.localPositionOf(coordinates, Offset.Zero)
        } else {
            // Without a parent layout the offset falls back to zero.
            Offset.Zero
        }
        // Writing the same id again overwrites the older offset.
        positions[id] = position.x
        return Unit
    }
}
