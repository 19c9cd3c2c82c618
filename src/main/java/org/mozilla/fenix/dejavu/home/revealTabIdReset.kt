package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears the revealed tab id again a few seconds after it was set.
internal suspend fun revealTabIdReset(revealTabId: MutableState<String?>) {
    if (revealTabId.value != null) {
        // If the coroutine is cancelled during this wait, the id stays set.
        delay(3000)
        revealTabId.value = null
    }
}
