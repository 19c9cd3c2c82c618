package org.mozilla.fenix.dejavu.home

import kotlinx.coroutines.CoroutineScope

// Forwards a clear request, with its quit flag, to clearData.
internal class ClearDataHandler(
    private val interactor: DejavuHomeInteractor,
    private val scope: CoroutineScope,
    private val pour: DataPour,
) : (Boolean) -> Unit {
    /**
     * The quit flag comes from the caller; interactor, scope and pour are fixed when the handler
     * is built.
     */
    override fun invoke(quit: Boolean) {
        clearData(
            interactor = interactor,
            scope = scope,
            pour = pour,
            quit = quit,
        )
    }
}
