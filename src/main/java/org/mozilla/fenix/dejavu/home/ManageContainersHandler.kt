/*
 * Hands the manage-containers action straight to the interactor's onManageContainers.
 */
package org.mozilla.fenix.dejavu.home

internal class ManageContainersHandler(
    private val receiver: DejavuHomeInteractor,
) : () -> Unit {
    override fun invoke() {
        receiver.onManageContainers()
    }
}
