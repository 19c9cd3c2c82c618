package org.mozilla.fenix.dejavu.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType

/**
 * Clears the browsing data through the interactor ([quit] as it asks), then pours the buttons of
 * what was cleared (downloads, history) into the clear button.
 */
internal fun clearData(interactor: DejavuHomeInteractor, scope: CoroutineScope, pour: DataPour, quit: Boolean) {
    val cleared = interactor.onClearData(quit)
    val kinds = buildList {
        if (DeleteBrowsingDataOnQuitType.DOWNLOADS in cleared) add(PageGenie.Button.DOWNLOADS)
        if (DeleteBrowsingDataOnQuitType.HISTORY in cleared) add(PageGenie.Button.HISTORY)
    }
    scope.launch { pour.play(kinds) }
}
