package mozilla.components.feature.listentopage

import mozilla.components.feature.listentopage.playback.ChunkPosition
import mozilla.components.feature.listentopage.playback.SynthesisJobPriorityLock
import mozilla.components.feature.listentopage.synthesis.SynthesisQueue
import mozilla.components.lib.state.Store

/**
 * Move an article's playback to [position].
 *
 * Nothing happens if [handle] no longer holds the lock. When the position's chunk lies within the
 * current playlist and its audio is on disk, the playback controller seeks to it and the lock is
 * released. Otherwise the playlist is remade starting at [position].
 */
internal suspend fun ListenMiddleware.seekToArticlePosition(
    position: ChunkPosition,
    handle: SynthesisJobPriorityLock.Handle,
    queue: SynthesisQueue,
    store: Store<ListenState, ListenAction>,
) {
    // A handle that lost the lock must not move playback.
    if (handle.ifNotWanted()) return

    val chunkIndex = position.chunkIndex

    when {
        // The chunk lies outside the playlist built so far.
        chunkIndex < playlistStartChunk || chunkIndex > appendedThrough -> {
            remakeAndRestartAt(store, position, handle, queue)
        }

        // Still on disk: seek within the playlist, whose items start at its first chunk.
        queue.audio.fileFor(chunkIndex) != null -> {
            // A playlist starting at chunk 3 and a seek to chunk 5 give item 2.
            playbackController.onController { controller ->
                controller.seekTo(chunkIndex - playlistStartChunk, position.positionMs)
            }

            seeked = true
            // The lock is released only here; the remake paths take over the handle.
            handle.release()
        }

        // The chunk's audio is gone.
        else -> {
            remakeAndRestartAt(store, position, handle, queue)
        }
    }
}
