package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.mozilla.fenix.dejavu.browser.ClearData

// Runs an asked clear only on the private page, and only once the
// request has been claimed.
internal suspend fun clearAskedData(
    onPrivatePage: Boolean,
    askedClear: MutableState<ClearData.Request?>,
    interactor: DejavuHomeInteractor,
    scope: CoroutineScope,
    pour: DataPour,
) {
    // A null request means nothing was asked, so this returns before anything else is checked.
    val asked = askedClear.value ?: return
    // Checked before claiming, so a request seen off the private page is left unclaimed for a
    // later call.
    if (!onPrivatePage) return
    if (!ClearData.claim(asked)) return

    clearData(interactor, scope, pour, quit = asked.quit)
}
