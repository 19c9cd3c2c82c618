/*
 * Restart lambda for DejavuHome: it captures the nineteen values DejavuHome takes before its
 * composer, from the workspace state and tab lists through the selection, drop-bar and drag state
 * to the interactor, modifier and three section toggles, and passes them back in the same order
 * when Compose reruns the scope.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Most collections are star-projected, so this class only passes them through and never reads
 * their element types.
 */
public class DejavuHomeKtExternalSyntheticLambda9(
    @JvmField public val workspaceState: WorkspaceState,
    @JvmField public val workspaces: List<*>,
    @JvmField public val tabs: List<*>,
    @JvmField public val selectedId: String,
    @JvmField public val privateMode: Boolean,
    @JvmField public val editMode: Boolean,
    @JvmField public val tabMap: Map<*, *>,
    @JvmField public val pinnedTabs: List<*>,
    @JvmField public val essentialTabs: List<*>,
    @JvmField public val otherTabs: List<*>,
    @JvmField public val selection: ArrayList<*>,
    @JvmField public val dropBarVisible: Boolean,
    @JvmField public val workspaceMap: Map<*, *>,
    @JvmField public val dragState: State<*>,
    @JvmField public val interactor: DejavuHomeInteractor,
    @JvmField public val modifier: Modifier,
    @JvmField public val showPinned: Boolean,
    @JvmField public val showEssentials: Boolean,
    @JvmField public val showWorkspaces: Boolean,
    changed: Int,
) : Function2<Composer, Int, Any> {

    override fun invoke(composer: Composer, force: Int): Any {
        // The flags come from updateChangedFlags(1) alone; the force argument and the changed
        // value given to the constructor are not used.
        val flags = updateChangedFlags(1)
        DejavuHome(
            workspaceState, workspaces, tabs, selectedId, privateMode, editMode, tabMap, pinnedTabs,
            essentialTabs, otherTabs, selection, dropBarVisible, workspaceMap, dragState, interactor, modifier,
            showPinned, showEssentials, showWorkspaces, composer, flags,
        )
        return Unit
    }
}
