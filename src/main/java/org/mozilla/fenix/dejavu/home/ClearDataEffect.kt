package org.mozilla.fenix.dejavu.home

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.mozilla.fenix.dejavu.browser.ClearData

/** Runs the pending clear-data request once it has been claimed. */
@Composable
internal fun ClearDataEffect(
    askedClear: ClearData.Request?,
    motions: RowMotions,
    callbacks: WorkspacePageCallbacks,
) {
    // Keyed on the request, so a different request restarts the effect; a null request does
    // nothing, and claim stops a request from running twice.
    LaunchedEffect(askedClear) {
        // Only a request that can still be claimed is acted on.
        askedClear?.let { request ->
            if (ClearData.claim(request)) {
                // Remember when the clear was tapped.
                motions.clearTappedAt = SystemClock.uptimeMillis()
                callbacks.onClearData(request.quit)
            }
        }
    }
}
