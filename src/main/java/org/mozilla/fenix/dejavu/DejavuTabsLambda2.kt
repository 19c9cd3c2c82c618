/*
 * Filters recoverable tabs: a tab is kept only while its id is in the closed-id set, and otherwise
 * its synced copy is forgotten.
 */
package org.mozilla.fenix.dejavu

import android.content.Context
import mozilla.components.browser.state.state.recover.RecoverableTab
import org.mozilla.fenix.dejavu.sync.DejavuSync
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

class DejavuTabsLambda2(
    private val closedIdsProvider: Lazy<HashSet<String>>,
    private val context: Context,
    private val workspaceStateProvider: Lazy<WorkspaceState>,
) : (RecoverableTab) -> Boolean {
    override operator fun invoke(tab: RecoverableTab): Boolean {
        val stillClosed = tab.state.id in closedIdsProvider.value
        if (!stillClosed) {
            // The lazy workspace state is only resolved the first time a tab is not in the closed
            // set.
            DejavuSync.forgetTabs(context, listOf(workspaceStateProvider.value.syncIdOf(tab.state.id)))
        }
        return stillClosed
    }
}
