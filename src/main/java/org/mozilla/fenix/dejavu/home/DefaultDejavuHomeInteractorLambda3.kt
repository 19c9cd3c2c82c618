package org.mozilla.fenix.dejavu.home

/** Opens the page of the home [button] a genie plays for, as the interactor's click on it does. */
internal class DefaultDejavuHomeInteractorLambda3(
    private val interactor: DejavuHomeInteractor,
    private val button: PageGenie.Button,
) : () -> Unit {
    override fun invoke() = when (button) {
        PageGenie.Button.DOWNLOADS -> interactor.onDownloadsClick()
        PageGenie.Button.HISTORY -> interactor.onHistoryClick()
    }
}
