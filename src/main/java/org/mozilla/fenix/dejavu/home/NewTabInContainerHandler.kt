/*
 * Adapts onNewTabInContainer into a function value taking a ContainerPick, passing each pick
 * unchanged to the interactor.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerPick

internal class NewTabInContainerHandler(
    private val receiver: DejavuHomeInteractor,
) : (ContainerPick) -> Unit {
    override fun invoke(pick: ContainerPick) {
        receiver.onNewTabInContainer(pick)
    }
}
