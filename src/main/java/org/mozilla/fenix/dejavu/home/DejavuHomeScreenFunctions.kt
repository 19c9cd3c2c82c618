package org.mozilla.fenix.dejavu.home

import kotlin.ranges.coerceIn
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.content.DownloadState

/**
 * Folds the app-wide download state into a [DownloadsStatus]: the ids of running downloads (and the
 * paused ones among them), of completed and of failed downloads, plus the overall progress of the
 * running downloads with a known size (null when there are none).
 */
internal fun BrowserState.asDownloadsStatus(): DownloadsStatus {
    val all = downloads.values
    // pausedIds is drawn from this list, so a paused download counts only if RunningStatuses
    // includes PAUSED.
    val ongoing = all.filter { it.status in RunningStatuses }
    // Unknown or zero sizes are left out, so they cannot skew the ratio.
    val withLength = ongoing.filter { (it.contentLength ?: 0L) > 0L }
    val totalLength = withLength.sumOf { it.contentLength ?: 0L }
    return DownloadsStatus(
        runningIds = ongoing.map { it.id }.toSet(),
        pausedIds = ongoing.filter { it.status == DownloadState.Status.PAUSED }.map { it.id }.toSet(),
        completedIds = all.filter { it.status == DownloadState.Status.COMPLETED }.map { it.id }.toSet(),
        failedIds = all.filter { it.status == DownloadState.Status.FAILED }.map { it.id }.toSet(),
        progress = if (totalLength > 0L) {
            (withLength.sumOf { it.currentBytesCopied }.toFloat() / totalLength)
                .coerceIn(0f, 1f)
        } else {
            null
        },
    )
}
