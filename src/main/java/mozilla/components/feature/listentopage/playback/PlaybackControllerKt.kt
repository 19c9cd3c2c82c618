@file:JvmName("PlaybackControllerKt")

package mozilla.components.feature.listentopage.playback

import androidx.media3.common.C
import androidx.media3.common.Player

import mozilla.components.feature.listentopage.ChunkState
import mozilla.components.feature.listentopage.PlaybackPhase
import mozilla.components.feature.listentopage.PlaybackSpeed
import mozilla.components.feature.listentopage.PlaybackState

/**
 * Maps the Media3 [Player]'s state (error, playback state, play-when-ready, current item,
 * duration, position and speed) onto this feature's [PlaybackState].
 */
fun Player.toPlaybackState(): PlaybackState {
    val phase: PlaybackPhase =
        when {
            // Any error state is Failed, not Buffering, even if playWhenReady happens to still be
            // true.
            playerError != null -> PlaybackPhase.Failed
            // Idle and Ended are checked before the buffering and playing cases, so they win
            // whatever playWhenReady is.
            playbackState == Player.STATE_IDLE -> PlaybackPhase.Idle
            playbackState == Player.STATE_ENDED -> PlaybackPhase.Ended
            playbackState == Player.STATE_BUFFERING && playWhenReady ->
                // Buffering while we *want* it playing (as opposed to a plain pause) is
                // reported distinctly from Paused.
                PlaybackPhase.Buffering
            // Buffering without playWhenReady, or ready but not playing, falls through to Paused.
            isPlaying -> PlaybackPhase.Playing
            else -> PlaybackPhase.Paused
        }
    // The speed is snapped to the nearest PlaybackSpeed, so a value set off the enum by another
    // controller still maps to one entry.
    return PlaybackState(
        phase,
        ChunkState(
            currentMediaItemIndex,
            // [Player.getDuration]'s unknown sentinel is [C.TIME_UNSET]; mapped to this
            // codebase's own null-means-unknown convention rather than passed through raw.
            duration.takeIf { it != C.TIME_UNSET },
        ),
        currentPosition,
        PlaybackSpeed.nearest(playbackParameters.speed),
    )
}
