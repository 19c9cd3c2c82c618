// Stand-in for the listen-to-page feature's state, its parts and its reducer, siblings of the
// feature's files in the tree.
package mozilla.components.feature.listentopage

import mozilla.components.lib.state.State
import kotlin.math.abs

enum class PlaybackPhase { Idle, Buffering, Playing, Paused, Ended, Failed, Error }

/** Chunk [index] of the playlist (or article), and its length when known. */
data class ChunkState(val index: Int = 0, val durationMs: Long? = null)

data class PlaybackState(
    val phase: PlaybackPhase = PlaybackPhase.Idle,
    val chunk: ChunkState = ChunkState(),
    val positionMs: Long = 0,
    val speed: PlaybackSpeed = PlaybackSpeed.X1,
)

enum class PlaybackSpeed(val multiplier: Float) {
    X0_5(0.5f), X0_75(0.75f), X1(1f), X1_25(1.25f), X1_5(1.5f), X2(2f);

    companion object {
        fun nearest(speed: Float) = entries.minBy { abs(it.multiplier - speed) }
    }
}

/** Where playback is in the whole article. */
data class ArticleProgress(val positionMs: Long = 0, val durationMs: Long = 0, val chunkDurationsMs: List<Long> = emptyList())

data class Voice(val id: String, val name: String = id, val languageTag: String = "")

enum class VoiceLoadState { NotLoaded, Loaded, Failed }

data class VoiceState(
    val loadState: VoiceLoadState = VoiceLoadState.NotLoaded,
    val availableVoices: List<Voice> = emptyList(),
    val selectedVoice: Voice? = null,
)

/** The page's readable content, once asked for. */
sealed interface ContentStatus {
    data object Requested : ContentStatus
    data object Unavailable : ContentStatus
    data class Ready(val languageTag: String, val title: String?, val urlHost: String?) : ContentStatus
}

data class ListenState(
    val tabId: String? = null,
    val mode: PlayerMode = PlayerMode.Expanded,
    val content: ContentStatus = ContentStatus.Requested,
    val voiceState: VoiceState = VoiceState(),
    val playback: PlaybackState = PlaybackState(),
    val articleProgress: ArticleProgress = ArticleProgress(),
    val waiting: Boolean = false,
) : State

fun listenReducer(state: ListenState, action: ListenAction): ListenState = when (action) {
    is ListenAction.ModeChanged -> state.copy(mode = action.mode)
    is ListenAction.TabSelected -> ListenState(tabId = action.tabId, mode = state.mode, voiceState = state.voiceState)
    ListenAction.Content.ContentUnavailable -> state.copy(content = ContentStatus.Unavailable)
    is ListenAction.Content.ContentReady ->
        state.copy(content = ContentStatus.Ready(action.languageTag, action.titleIfHas, action.urlHostIfHas))
    is ListenAction.Playback.ArticleProgressChanged ->
        state.copy(articleProgress = ArticleProgress(action.positionMs, action.durationMs, action.chunkDurationsMs))
    is ListenAction.Playback.PlaybackStarted ->
        state.copy(playback = state.playback.copy(phase = PlaybackPhase.Playing, chunk = action.chunk, positionMs = action.positionMs), waiting = false)
    is ListenAction.Playback.StateChangeObserved -> state.copy(playback = action.state, waiting = false)
    ListenAction.Playback.PlaybackWaiting -> state.copy(waiting = true)
    ListenAction.Playback.PlaybackEnded -> state.copy(playback = state.playback.copy(phase = PlaybackPhase.Ended), waiting = false)
    ListenAction.Playback.PlaybackFailed -> state.copy(playback = state.playback.copy(phase = PlaybackPhase.Failed), waiting = false)
    is ListenAction.Controls.PlaybackSpeedSelected -> state.copy(playback = state.playback.copy(speed = action.speed))
    is ListenAction.Controls -> state
    is ListenAction.Voices.VoicesLoaded ->
        state.copy(voiceState = VoiceState(VoiceLoadState.Loaded, action.voices, action.selected))
    ListenAction.Voices.VoicesFailed -> state.copy(voiceState = state.voiceState.copy(loadState = VoiceLoadState.Failed))
    is ListenAction.Voices.VoiceSelected -> state.copy(voiceState = state.voiceState.copy(selectedVoice = action.voice))
}
