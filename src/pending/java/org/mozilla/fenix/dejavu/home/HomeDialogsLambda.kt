package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

@Suppress("NOTHING_TO_INLINE")
class HomeDialogsLambda(
    val state: HomeDialog,
    val workspaceState: WorkspaceState,
    val mailBirthdays: Map<*, *>,
    val mailSubscriptions: Map<*, *>,
    val workspaceInteractor: DejavuHomeInteractor,
    val onDismiss: () -> Unit,
    // Accepted for the constructor shape only; never read.
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags are a fixed constant. Neither the constructor's changed argument nor p2 affects
     * them.
     */
    override operator fun invoke(p1: Composer, p2: Int) =
        HomeDialogs(
            state,
            workspaceState,
            mailBirthdays,
            mailSubscriptions,
            workspaceInteractor,
            onDismiss,
            p1,
            updateChangedFlags(196609),
        )
}
