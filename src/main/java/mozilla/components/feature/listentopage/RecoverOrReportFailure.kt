package mozilla.components.feature.listentopage

import mozilla.components.feature.listentopage.playback.ChunkPosition
import mozilla.components.feature.listentopage.playback.SynthesisJobPriorityLock
import mozilla.components.feature.listentopage.synthesis.SynthesisQueue
import mozilla.components.lib.state.Store

/**
 * Drops the cached audio of the chunk at [target] so it is synthesized again, then
 * rebuilds playback there while holding [lock].
 */
internal suspend fun ListenMiddleware.recoverOrReportFailure(
    store: Store<ListenState, ListenAction>,
    target: ChunkPosition,
    lock: SynthesisJobPriorityLock.Handle,
    queue: SynthesisQueue,
) {
    val chunkIndex = target.chunkIndex
    val audio = queue.audio
    // Deleting the cached file makes the chunk be synthesized again rather than reusing that
    // audio. A chunk with no file skips the delete.
    audio.files.remove(chunkIndex)?.let { audio.cache.delete(it) }
    // The lock handle is passed on, not released here.
    remakeAndRestartAt(store, target, lock, queue)
}
