/*
 * Takes a label and forwards it, with the stored pinned item, to the interactor's showPin.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

class PinCallback(private val interactor: DefaultDejavuHomeInteractor, private val item: PinnedItem) : (String) -> Unit {
    override fun invoke(label: String) {
        interactor.showPin(item, label)
    }
}
