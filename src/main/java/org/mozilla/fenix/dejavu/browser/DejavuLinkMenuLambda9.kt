/*
 * Context menu action that offers the tab's other workspaces as targets and opens the clicked link
 * in the one picked. The two arguments are cast from Any?, so any other types throw. Only the URL,
 * not the session, reaches openInWorkspace.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.workspaces.Workspace

class DejavuLinkMenuLambda9(val opener: LinkOpener) :
    Function2<Any?, Any?, Unit> {
    @Override
    override operator fun invoke(p1: Any?, p2: Any?) {
        val tab = p1 as SessionState
        val result = p2 as HitResult
        val source =
            if (result is HitResult.IMAGE_SRC) result.uri else result.src
        val targets =
            LinkOpener.otherWorkspaces(tab)
        val workspaceChoices = ArrayList<LinkOpener.Choice<Workspace>>(targets.size)
        for (workspace in targets) {
            // The label joins icon and name with two spaces, dropping whichever is null; a
            // workspace with only a name shows just the name, and no drawable is given.
            workspaceChoices.add(
                LinkOpener.Choice(
                    listOfNotNull(
                        workspace.icon,
                        workspace.name
                    ).joinToString("  "), null, workspace
                )
            )
        }
        opener.showPicker(
            R.string.dejavu_link_open_in_workspace,
            workspaceChoices
        ) { picked ->
            opener.openInWorkspace(source, picked)
        }
    }
}
