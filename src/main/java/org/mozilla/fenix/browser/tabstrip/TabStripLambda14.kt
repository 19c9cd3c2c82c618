/*
 * Looks up a selection key among the sibling tabs derived from the browser store, workspace state
 * and essentials setting; on a closed sibling it reopens that tab's pin and returns true,
 * otherwise it returns false so the caller selects normally.
 */
package org.mozilla.fenix.browser.tabstrip

import android.content.Context

import org.mozilla.fenix.dejavu.DejavuTabsLambda3
import org.mozilla.fenix.dejavu.browser.SiblingTab
import org.mozilla.fenix.dejavu.browser.siblingTabs
import org.mozilla.fenix.dejavu.openClosedPin
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.application

class TabStripLambda14(private val context: Context) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val key = p1 as String
        val context = context
        val list = siblingTabs(
            context.application.components.core.store.state,
            WorkspaceRepository.get(context).state.value,
            DejavuSettings.get(context).essentialsPerContainer.value,
        )
        // A null list from siblingTabs and a key with no match both end in false.
        val tab = list?.find { it.key == key }
        val closed = tab as? SiblingTab.Closed
        // Reopen the pin when the key belongs to a closed sibling tab
        if (closed != null) {
            openClosedPin(context, closed.pin, true, DejavuTabsLambda3())
        }
        return closed != null
    }
}
