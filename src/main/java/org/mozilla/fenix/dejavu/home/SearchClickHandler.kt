/*
 * Wraps the interactor's onSearchClick as a no-argument function value, forwarding each call.
 */
package org.mozilla.fenix.dejavu.home

internal class SearchClickHandler(
    private val receiver: DejavuHomeInteractor,
) : () -> Unit {
    override fun invoke() {
        receiver.onSearchClick()
    }
}
