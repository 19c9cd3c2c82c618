// Stand-in for the listen-to-page feature's actions and player mode, siblings of the feature's files
// in the tree: only the members that the built files use, and the two that start listening and
// deliver the voices.
package mozilla.components.feature.listentopage

import mozilla.components.lib.state.Action

sealed interface ListenAction : Action {
    data class ModeChanged(val mode: PlayerMode) : ListenAction

    /** Listen to [tabId]: its content is requested. */
    data class TabSelected(val tabId: String) : ListenAction

    sealed interface Content : ListenAction {
        data object ContentUnavailable : Content
        data class ContentReady(val languageTag: String, val titleIfHas: String?, val urlHostIfHas: String?) : Content
    }

    sealed interface Playback : ListenAction {
        data class ArticleProgressChanged(val positionMs: Long, val durationMs: Long, val chunkDurationsMs: List<Long>) : Playback
        data class PlaybackStarted(val chunk: ChunkState, val positionMs: Long) : Playback
        data class StateChangeObserved(val state: PlaybackState) : Playback
        data object PlaybackWaiting : Playback
        data object PlaybackEnded : Playback
        data object PlaybackFailed : Playback
    }

    sealed interface Controls : ListenAction {
        data object VoicesClicked : Controls
        data object RewindClicked : Controls
        data object PlayPauseClicked : Controls
        data object ForwardClicked : Controls
        data class PlaybackSpeedSelected(val speed: PlaybackSpeed) : Controls
    }

    sealed interface Voices : ListenAction {
        data class VoicesLoaded(val voices: List<Voice>, val selected: Voice?) : Voices
        data object VoicesFailed : Voices
        data class VoiceSelected(val voice: Voice) : Voices
    }
}

enum class PlayerMode { Expanded }
