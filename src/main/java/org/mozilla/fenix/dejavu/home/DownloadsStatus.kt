package org.mozilla.fenix.dejavu.home

// Download ids grouped by state, with the overall progress if known.
data class DownloadsStatus(
    val runningIds: Set<String> = emptySet(),
    val pausedIds: Set<String> = emptySet(),
    val completedIds: Set<String> = emptySet(),
    val failedIds: Set<String> = emptySet(),
    val progress: Float? = null,
) {
    // True while any download is running.
    val isRunning: Boolean get() = runningIds.isNotEmpty()
}
