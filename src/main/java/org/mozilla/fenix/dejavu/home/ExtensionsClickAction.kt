/*
 * Zero-argument callback that forwards an extensions button click to the interactor.
 */
package org.mozilla.fenix.dejavu.home

internal class ExtensionsClickAction(private val interactor: DejavuHomeInteractor) :
    () -> Unit {
    override fun invoke() {
        interactor.onExtensionsClick()
    }
}
