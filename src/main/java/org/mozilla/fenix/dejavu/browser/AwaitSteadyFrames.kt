package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.withFrameNanos

/** Waits frame by frame until the placed tab rows ([TabZoom.rows]) have held still for [nanos]. */
internal suspend fun awaitSteadyFrames(nanos: Long) {
    var last = TabZoom.rows.mapValues { it.value.bounds }
    var since = withFrameNanos { it }
    while (true) {
        val now = withFrameNanos { it }
        val rows = TabZoom.rows.mapValues { it.value.bounds }
        if (rows != last) {
            last = rows
            since = now
        } else if (now - since >= nanos) {
            return
        }
    }
}
