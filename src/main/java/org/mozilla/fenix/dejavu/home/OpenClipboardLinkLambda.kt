/*
 * No-argument callback that asks the interactor to open the clipboard link, passing the captured
 * workspace's id.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.Workspace

internal class OpenClipboardLinkLambda(val interactor: DejavuHomeInteractor, val workspace: Workspace) : () -> Unit {
    override fun invoke() {
        interactor.onOpenClipboardLink(workspace.id)
    }
}
