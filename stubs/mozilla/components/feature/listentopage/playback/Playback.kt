// Stand-in for the listen-to-page feature's playback pieces that the tree's playback files use:
// what an article shows in the media session, a position in it, the intents that claim synthesis,
// the media session service and the controller that plays through it (media3).
package mozilla.components.feature.listentopage.playback

import android.content.ComponentName
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mozilla.components.feature.listentopage.PlaybackState
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The article's title, and its site shown as the artist. */
data class ArticleDisplayData(val title: String?, val urlHostIfHas: String?) {
    val site: String? get() = urlHostIfHas
}

/** Chunk [chunkIndex] of the article, [positionMs] into it. */
data class ChunkPosition(val chunkIndex: Int, val positionMs: Long)

/** Why synthesis runs, lowest priority first. */
enum class PlaybackIntent { Refill, Recovery, Play, Seek }

/**
 * The media session that plays the article's chunks. The tree's PlaybackSpeedCallback (its speed
 * command) waits out of the build: it names media3 members that the media3 built against lacks.
 */
class ListenMediaSessionService : MediaSessionService() {
    private var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        session = MediaSession.Builder(this, ListenPlayer(this).exoPlayer).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = session

    override fun onDestroy() {
        session?.run { player.release(); release() }
        session = null
        super.onDestroy()
    }
}

/** Connects to [ListenMediaSessionService] on first use and mirrors its player into [status]. */
class PlaybackController(private val context: Context) {
    private val mutableStatus = MutableStateFlow(PlaybackState())
    val status: StateFlow<PlaybackState> get() = mutableStatus
    private var controller: Player? = null

    /** Runs [block] on the main thread with the connected player. */
    suspend fun <T> onController(block: (Player) -> T): T = withContext(Dispatchers.Main) { block(connect()) }

    private suspend fun connect(): Player = controller ?: suspendCancellableCoroutine { cont ->
        val token = SessionToken(context, ComponentName(context, ListenMediaSessionService::class.java))
        val future = MediaController.Builder(context, token).buildAsync()
        future.addListener({
            runCatching { future.get() }.onSuccess { player ->
                player.addListener(object : Player.Listener {
                    override fun onEvents(player: Player, events: Player.Events) {
                        mutableStatus.value = player.toPlaybackState()
                    }
                })
                controller = player
                cont.resume(player)
            }.onFailure { cont.resumeWithException(it) }
        }, MoreExecutors.directExecutor())
    }

    suspend fun pause() = onController { it.pause() }

    suspend fun resume() = onController { it.play() }

    /** Plays [item] alone from [positionMs]. */
    suspend fun playOnly(item: MediaItem, positionMs: Long) = onController {
        it.setMediaItem(item, positionMs)
        it.prepare()
        it.play()
    }

    /** Adds [item] at the end, going on to it if playback had run out. */
    suspend fun append(item: MediaItem) = onController {
        it.addMediaItem(item)
        if (it.playbackState == Player.STATE_ENDED) {
            it.seekTo(it.mediaItemCount - 1, 0)
            it.play()
        }
    }
}
