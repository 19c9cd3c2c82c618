/*
 * Restart lambda for WorkspaceBar: Compose calls it with a Composer to rerun the bar with the
 * workspaces, positions, selected index, edit flag, drag state and click and reorder callbacks
 * captured at the last composition.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.dejavu.workspaces.Workspace

public class DejavuHomeKtExternalSyntheticLambda52(
    @JvmField public val workspaces: List<Workspace>,
    @JvmField public val positions: Map<String, Float>,
    @JvmField public val selectedIndex: Int,
    @JvmField public val editing: Boolean,
    @JvmField public val onSelect: (Int) -> Unit,
    @JvmField public val onAdd: () -> Unit,
    @JvmField public val onReorder: (Int, Int) -> Unit,
    @JvmField public val dragState: State<WorkspaceDrag?>,
    @JvmField public val onPrimaryClick: () -> Unit,
    @JvmField public val onSecondaryClick: () -> Unit,
    @JvmField public val onTertiaryClick: () -> Unit,
    @JvmField public val onMenuClick: () -> Unit,
    changed: Int,
) : Function2<Composer, Int, Any> {

    override fun invoke(composer: Composer, force: Int): Any {
        // The flags passed on come from the constant 1 alone; neither the force argument nor the
        // constructor's changed value reach WorkspaceBar.
        val flags = updateChangedFlags(1)
        WorkspaceBar(
            workspaces, positions, selectedIndex, editing, onSelect, onAdd, onReorder, dragState,
            onPrimaryClick, onSecondaryClick, onTertiaryClick, onMenuClick, composer, flags,
        )
        return Unit
    }
}
