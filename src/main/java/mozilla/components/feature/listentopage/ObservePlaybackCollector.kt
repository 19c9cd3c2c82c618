package mozilla.components.feature.listentopage

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mozilla.components.feature.listentopage.playback.ProgressMapper
import mozilla.components.feature.listentopage.playback.chunkPositionAt
import mozilla.components.feature.listentopage.playback.PlaybackIntent
import mozilla.components.lib.state.Store

/**
 * Translates each [PlaybackState] from the playback controller into store actions:
 * keeps the article progress current, recovers from a dead playback pipeline and
 * appends the next chunk when playback runs out of scheduled audio.
 */
internal class ObservePlaybackCollector(
    private val middleware: ListenMiddleware,
    private val store: Store<ListenState, ListenAction>,
) : FlowCollector<PlaybackState> {

    @Suppress("ComplexMethod") // Big `when` over `phase`; routes each phase.
    override suspend fun emit(value: PlaybackState) {
        // The controller counts chunks from the start of the current playlist. Adding
        // playlistStartChunk gives the article-wide index: a start of 5 and a controller index of
        // 2 give chunk 7.
        val playheadChunkIndex = middleware.playlistStartChunk + value.chunk.index
        val playheadChunkDurationMs = value.chunk.durationMs
        val playheadState = value.copy(
            chunk = ChunkState(playheadChunkIndex, playheadChunkDurationMs),
        )
        val phase = playheadState.phase
        val chunk = playheadState.chunk
        val queue = middleware.synthesisQueue

        // Progress is only computed while a synthesis queue exists. Without one, only the phase
        // routing below runs.
        if (queue != null) {
            val total = queue.chunks.size
            val queueProgressMapper = ProgressMapper(
                chunkCount = total,
                measuredDurationOf = { queue.durationOf(it) },
                charactersIn = { queue.lengthOf(it) },
                configured = queue.speechRate,
            )
            val last = if (middleware.seeked) {
                // After a seek, drop the last position so the playhead may move backward.
                store.state.articleProgress.copy(positionMs = 0)
            } else {
                store.state.articleProgress
            }
            // The seek flag lasts for this one emission only. Later states are clamped against the
            // stored position again.
            middleware.seeked = false

            val index = chunk.index
            val chunkPositionMs = playheadState.positionMs
            val final = phase == PlaybackPhase.Ended
            val lastPositionMs = last.positionMs

            val progress = when {
                total == 0 -> ArticleProgress(positionMs = 0, durationMs = 0)

                else -> {
                    // An index outside the queue is pulled back to the first or last chunk, so the
                    // length lookups always hit a real chunk.
                    val clampedIndex = index.coerceIn(0, total - 1)
                    val currentChunkLength = queueProgressMapper.lengthOf(clampedIndex)

                    // Once playback has ended, the whole chunk counts as played, so the position
                    // lands exactly on the chunk's end.
                    val positionInChunk = if (final) {
                        currentChunkLength
                    } else {
                        chunkPositionMs.coerceIn(0, currentChunkLength)
                    }

                    val elapsed =
                        (0 until clampedIndex).sumOf { queueProgressMapper.lengthOf(it) }
                    val position = elapsed + positionInChunk

                    // Clamp position: never rewind.
                    val clampedPosition = maxOf(lastPositionMs, position)

                    // Only the last chunk, once playback has ended, may fill the bar completely.
                    val finalChunk = (final && clampedIndex == total - 1)

                    // This sums every chunk length and is the upper bound for the duration
                    // estimate.
                    val totalFrames = (0 until total).sumOf {
                        queueProgressMapper.lengthOf(it)
                    }

                    val duration = when {
                        totalFrames <= 0L -> 0L

                        else -> {
                            // Duration estimate. Show length when we're on the last chunk and
                            // playback has ended. Otherwise show +1 so the progress bar doesn't
                            // touch the end.
                            val minimumDuration = if (finalChunk) {
                                clampedPosition
                            } else {
                                clampedPosition + 1
                            }

                            // Scale the last known duration by how far the position moved.
                            // Fall back to totalFrames, the summed chunk lengths. The guard
                            // 'lastPositionMs > 0' also ensures we don't divide by zero.
                            val durationEstimate = if (lastPositionMs > 0 &&
                                last.durationMs > 0
                            ) {
                                // The last duration is scaled by how far the position moved. With
                                // 10000 ms at 4000 ms and a new position of 5000 ms, the estimate
                                // is 12500 ms.
                                last.durationMs * clampedPosition / lastPositionMs
                            } else {
                                totalFrames
                            }

                            // Cap the estimate at totalFrames, but keep it at least at the
                            // minimum duration.
                            val next = durationEstimate.coerceAtMost(totalFrames)

                            // The floor keeps the bar short of full until the end. With
                            // totalFrames at 8000 and a non-final position of 8000, the duration
                            // becomes 8001.
                            next.coerceAtLeast(minimumDuration)
                        }
                    }

                    ArticleProgress(positionMs = clampedPosition, durationMs = duration)
                }
            }

            val chunkDurations = List(queueProgressMapper.chunkCount) {
                queueProgressMapper.lengthOf(it)
            }
            val summedDurations = chunkDurations.sum()
            // An empty or all-zero length list is published as an empty list.
            val chunkDurationsOrNull = if (summedDurations <= 0) {
                null
            } else {
                chunkDurations
            }
            val progress2 = progress.copy(
                chunkDurationsMs = chunkDurationsOrNull ?: emptyList(),
            )

            // Dispatches only when something changed, so repeated identical states add no actions.
            if (progress2 != store.state.articleProgress) {
                store.dispatch(
                    ListenAction.Playback.ArticleProgressChanged(
                        positionMs = progress2.positionMs,
                        durationMs = progress2.durationMs,
                        chunkDurationsMs = progress2.chunkDurationsMs,
                    ),
                )
            }
        }

        when (phase) {
            // Dead pipeline. Rebuild playback at the chunk holding the current article
            // position, or report the failure when there is nothing to rebuild.
            PlaybackPhase.Error -> {
                val queue = middleware.synthesisQueue
                val last = store.state.articleProgress
                val durations = last.chunkDurationsMs
                val pos = last.positionMs chunkPositionAt durations
                if (queue != null && pos != null) {
                    val idx = pos.chunkIndex
                    // Attempts are counted per chunk. An error on a different chunk resets the
                    // count.
                    if (idx != middleware.recoveringChunk) {
                        middleware.recoveringChunk = idx
                        middleware.recoveryAttempts = 0
                    }
                    // Claim [Recovery] synthesis priority; give up on this error if it
                    // can't be claimed.
                    val lockHandle = middleware.synthesisJobPriorityLock.tryClaim(
                        PlaybackIntent.Recovery,
                    ) ?: return
                    // Three recoveries are launched per chunk, and the fourth error reports
                    // failure. No job takes the lock on this path, so it is released here.
                    if (middleware.recoveryAttempts >= 3) {
                        lockHandle.release()
                        store.dispatch(ListenAction.Playback.PlaybackFailed)
                    } else {
                        middleware.recoveryAttempts += 1
                        // The launched recovery receives lockHandle and is not released on this
                        // path.
                        middleware.scope.launch {
                            middleware.recoverOrReportFailure(
                                store = store,
                                target = pos,
                                lock = lockHandle,
                                queue = queue,
                            )
                        }
                    }
                } else {
                    store.dispatch(ListenAction.Playback.PlaybackFailed)
                }
            }

            // Playhead advanced to a new chunk: keep the global position current,
            // then keep synthesis going.
            PlaybackPhase.Playing -> if (chunk.index != middleware.playingChunk) {
                // playingChunk changes only here, so PlaybackStarted and the synthesis step run
                // once per chunk. Later Playing states of the same chunk are only mirrored.
                middleware.playingChunk = chunk.index
                store.dispatch(
                    ListenAction.Playback.PlaybackStarted(
                        playheadState.chunk,
                        playheadState.positionMs,
                    ),
                )
                middleware.synthesizing(store::dispatch) {
                    middleware.reportPlayback()
                }
            } else {
                store.dispatch(
                    ListenAction.Playback.StateChangeObserved(playheadState),
                )
            }

            // Natural end of everything scheduled: append one more chunk if there is
            // one, else report that playback has ended.
            PlaybackPhase.Ended -> {
                val queue = middleware.synthesisQueue
                // Without a queue, an Ended phase dispatches nothing.
                if (queue != null) {
                    // Chunks left beyond appendedThrough mean playback used up the scheduled audio
                    // early. It waits while the next chunk is appended.
                    val nextChunkToAppend = middleware.appendedThrough + 1
                    if (nextChunkToAppend < queue.chunks.size) {
                        store.dispatch(ListenAction.Playback.PlaybackWaiting)
                        middleware.synthesizing(store::dispatch) {
                            middleware.refillOrEnd(nextChunkToAppend, queue)
                        }
                    } else {
                        store.dispatch(ListenAction.Playback.PlaybackEnded)
                    }
                }
            }

            // Every other phase is just mirrored.
            else -> store.dispatch(
                ListenAction.Playback.StateChangeObserved(playheadState),
            )
        }
    }
}
