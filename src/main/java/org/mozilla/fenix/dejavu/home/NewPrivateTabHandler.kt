/*
 * Wraps the interactor's onNewPrivateTab as a no-argument function value.
 */
package org.mozilla.fenix.dejavu.home

internal class NewPrivateTabHandler(
    private val receiver: DejavuHomeInteractor,
) : () -> Unit {
    override fun invoke() {
        receiver.onNewPrivateTab()
    }
}
