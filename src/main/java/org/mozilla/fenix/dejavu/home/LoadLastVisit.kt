/*
 * Reads the last-visit value from ClearData and writes it into a nullable Compose state so the UI
 * can observe it.
 */
package org.mozilla.fenix.dejavu.home

import android.content.Context
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.browser.ClearData

private suspend fun loadLastVisit(context: Context, lastVisit: MutableState<Long?>) {
    lastVisit.value = ClearData.lastVisit(context)
}
