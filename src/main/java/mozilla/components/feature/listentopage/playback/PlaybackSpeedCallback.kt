package mozilla.components.feature.listentopage.playback

import android.os.Bundle

import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import mozilla.components.feature.listentopage.PlaybackSpeed

/**
 * Adds its own custom `"mozilla.components.feature.listentopage.CYCLE_SPEED"` command to
 * Media3's own default playback/session commands: it cycles through the [PlaybackSpeed]s
 * by enum ordinal, wrapping around after the last one.
 *
 * A custom session command has to be explicitly added to the connecting controller's allowed
 * `SessionCommands` in `onConnect`, or Media3 rejects any call to it.
 */
internal class PlaybackSpeedCallback : MediaSession.Callback {
    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        // The cycle command is added for trusted and untrusted controllers alike. Only the set of
        // player commands differs between them.
        val validator =
            if (controller.isTrusted) {
                MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS
            } else {
                MediaSession.ConnectionResult.DEFAULT_UNTRUSTED_SESSION_COMMANDS
            }
        val availableSessionCommands = validator.buildUpon()
            // Allow changing speed
            .add(SessionCommand(CYCLE_SPEED_COMMAND, Bundle.EMPTY))
            .build()
        val playerCommands = if (controller.isTrusted) {
            // Default commands with all the media buttons, skipping and others
            MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS
        } else {
            // Media3's reduced default set for untrusted controllers
            MediaSession.ConnectionResult.DEFAULT_UNTRUSTED_PLAYER_COMMANDS
        }

        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailablePlayerCommands(playerCommands)
            .setAvailableSessionCommands(availableSessionCommands)
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // Other custom actions are left to Media3's default handling.
        if (customCommand.customAction != CYCLE_SPEED_COMMAND) {
            return super.onCustomCommand(session, controller, customCommand, args)
        }
        val exoPlayer = session.player
        val currentSpeed = session.player.playbackParameters.speed

        // Snapping to the nearest entry first means an off-grid speed still moves exactly one
        // step. With N entries, the last ordinal gives (N-1)+1 = N, and N % N wraps to 0.
        val nextSpeedOrdinal = PlaybackSpeed.nearest(currentSpeed).ordinal + 1
        // "Cycle" to the next speed, wrapping around if the speed is maxed
        val speed = PlaybackSpeed.entries[nextSpeedOrdinal % PlaybackSpeed.entries.size]
        exoPlayer.setPlaybackSpeed(speed.multiplier)
        // The speed is applied on the spot, so the future is returned already completed with
        // success.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    companion object {
        /** Custom command to cycle through the [PlaybackSpeed]s. */
        private const val CYCLE_SPEED_COMMAND = "mozilla.components.feature.listentopage.CYCLE_SPEED"
    }
}
