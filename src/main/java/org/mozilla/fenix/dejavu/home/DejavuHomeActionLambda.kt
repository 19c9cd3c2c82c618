/*
 * A single no-argument callback class that carries out one of two unrelated actions, chosen by the
 * classId each constructor sets. With an interactor and a workspace it clears that workspace's
 * unpinned items. With a recently-closed controller and a ShareData list it opens the share screen
 * through the controller's navController. Both fields hold the constructor arguments untyped and
 * are cast back in invoke, so classId must match the pair that was passed in.
 */
package org.mozilla.fenix.dejavu.home

import android.os.Bundle
import mozilla.components.concept.engine.prompt.ShareData
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.library.recentlyclosed.DefaultRecentlyClosedController

internal class DejavuHomeActionLambda : () -> Unit {
    private val first: Any?
    private val second: Any?
    private val classId: Byte

    constructor(interactor: DejavuHomeInteractor, workspace: Workspace) {
        this.first = interactor
        this.second = workspace
        classId = 0
    }

    constructor(controller: DefaultRecentlyClosedController, list: ArrayList<ShareData>) {
        this.first = controller
        this.second = list
        classId = 1
    }

    override fun invoke() {
        // Any classId other than 0 or 1 falls through and does nothing, but only the two
        // constructors set it, and they set only those values.
        when (classId.toInt()) {
            0 -> {
                (first as DejavuHomeInteractor).onClearUnpinned((second as Workspace).id)
            }
            1 -> {
                val navController = (first as DefaultRecentlyClosedController).navController
                @Suppress("UNCHECKED_CAST")
                val data = (second as ArrayList<ShareData>).toTypedArray()
                // The share destination reads its arguments from this Bundle by key. The list is
                // copied to an array because putParcelableArray needs one, and the remaining keys
                // carry null, false or 0.
                val bundle = Bundle()
                bundle.putParcelableArray("data", data)
                bundle.putBoolean("showPage", false)
                bundle.putString("sessionId", null)
                bundle.putString("shareSubject", null)
                bundle.putString("shareGroupTitle", null)
                bundle.putInt("shareGroupColor", 0)
                navController.navigate(R.id.action_global_shareFragment, bundle, null)
            }
        }
    }
}
