package mozilla.components.feature.listentopage.playback

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

/**
 * The Media3 [ExoPlayer] the session plays through. Seeking steps back 10 s and forward
 * 30 s. While playing, the player holds a local wake lock but no Wi-Fi lock.
 */
internal class ListenPlayer(service: ListenMediaSessionService) {
    /**
     * WAKE_MODE_LOCAL keeps the CPU awake during playback without taking a Wi-Fi lock. The
     * increments set how far seekBack and seekForward jump.
     */
    val exoPlayer: ExoPlayer =
        ExoPlayer.Builder(service)
            .setSeekBackIncrementMs(SEEK_BACK_INCREMENT_MS)
            .setSeekForwardIncrementMs(SEEK_FORWARD_INCREMENT_MS)
            .build()
            .apply { setWakeMode(C.WAKE_MODE_LOCAL) }

    private companion object {
        const val SEEK_BACK_INCREMENT_MS = 10_000L
        const val SEEK_FORWARD_INCREMENT_MS = 30_000L
    }
}
