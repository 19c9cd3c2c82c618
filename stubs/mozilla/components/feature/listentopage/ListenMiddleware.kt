// Stand-in for the listen-to-page feature's middleware, whose steps are the tree's
// ListenMiddleware* files: it requests the tab's content, loads the voices, synthesizes the
// article chunk by chunk (platform text to speech) and plays it through the media session.
package mozilla.components.feature.listentopage

import android.content.Context
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.listentopage.playback.ArticleDisplayData
import mozilla.components.feature.listentopage.playback.ChunkPosition
import mozilla.components.feature.listentopage.playback.PlaybackController
import mozilla.components.feature.listentopage.playback.PlaybackIntent
import mozilla.components.feature.listentopage.playback.SynthesisJobPriorityLock
import mozilla.components.feature.listentopage.playback.chunkPositionAt
import mozilla.components.feature.listentopage.playback.toMediaItem
import mozilla.components.feature.listentopage.synthesis.Speech
import mozilla.components.feature.listentopage.synthesis.SynthesisQueue
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import mozilla.components.support.base.log.logger.Logger

/** A page's readable text and its declared language. */
data class Content(val text: String, val languageTag: String)

fun interface ContentProvider {
    suspend fun getContent(tabId: String): Result<Content>
}

/** Content from what the engine stand-in offers of a tab: it renders nothing, so only its title. */
class BrowserStoreContentProvider(private val browserStore: BrowserStore) : ContentProvider {
    override suspend fun getContent(tabId: String) = runCatching {
        val tab = checkNotNull(browserStore.state.findTab(tabId)) { "no tab $tabId" }
        Content(tab.content.title, Locale.getDefault().toLanguageTag())
    }
}

/** The chosen voice per language, kept in shared preferences. */
class ListenSettings(context: Context) {
    private val prefs = context.getSharedPreferences("listen_to_page", Context.MODE_PRIVATE)
    fun getSelectedVoiceId(language: String): String? = prefs.getString(language, null)
    fun setSelectedVoiceId(language: String, id: String) = prefs.edit().putString(language, id).apply()
}

internal data class Article(val tabId: String, val textToRead: String, val languageTag: String, val displayInfo: ArticleDisplayData) {
    /** Sentences, the units that are synthesized and played one by one. */
    val chunks = textToRead.split(Regex("(?<=[.!?])\\s+")).filter { it.isNotBlank() }
}

class ListenMiddleware(
    private val context: Context,
    internal val browserStore: BrowserStore,
    internal val contentProvider: ContentProvider = BrowserStoreContentProvider(browserStore),
    internal val settings: ListenSettings = ListenSettings(context),
    internal val playbackController: PlaybackController = PlaybackController(context),
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Middleware<ListenState, ListenAction> {
    internal val logger = Logger("ListenMiddleware")
    private val speech = Speech(context)
    private var store: Store<ListenState, ListenAction>? = null
    private var observing: Job? = null
    private var synthesisJob: Job? = null
    private var voice: Voice? = null
    internal var article: Article? = null
    internal var synthesisQueue: SynthesisQueue? = null
    internal var playlistStartChunk = 0
    internal var appendedThrough = -1
    internal var playingChunk = -1
    internal var seeked = false
    internal var playRequested = false
    internal var recoveringChunk = -1
    internal var recoveryAttempts = 0
    internal val synthesisJobPriorityLock = SynthesisJobPriorityLock()

    /** A handle is no longer wanted once another claim took the lock. */
    internal fun SynthesisJobPriorityLock.Handle.ifNotWanted() = synthesisJobPriorityLock.holder != this

    override fun invoke(store: Store<ListenState, ListenAction>, next: (ListenAction) -> Unit, action: ListenAction) {
        this.store = store
        next(action)
        when (action) {
            is ListenAction.TabSelected -> {
                article = null
                synthesisQueue = null
                synthesisJob?.cancel()
                if (observing == null) observing = scope.launch { observePlayback(store) }
                scope.launch { requestContent(action.tabId, store) }
            }
            is ListenAction.Content.ContentReady -> scope.launch { loadVoicesAndPlayIfRequested(action.languageTag, store) }
            ListenAction.Controls.PlayPauseClicked -> scope.launch {
                when {
                    store.state.playback.phase == PlaybackPhase.Playing -> pausePlayback()
                    synthesisQueue != null && store.state.playback.phase == PlaybackPhase.Paused -> resumePlayback()
                    synthesisQueue != null -> resumePlaybackAgain()
                    else -> {
                        playRequested = true
                        if (store.state.voiceState.loadState == VoiceLoadState.Loaded) synthesizeAndPlayCurrentTab(store)
                    }
                }
            }
            ListenAction.Controls.RewindClicked -> seekBy(store, -10_000)
            ListenAction.Controls.ForwardClicked -> seekBy(store, 30_000)
            is ListenAction.Controls.PlaybackSpeedSelected -> scope.launch {
                playbackController.onController { it.setPlaybackSpeed(action.speed.multiplier) }
            }
            is ListenAction.Voices.VoiceSelected -> scope.launch {
                voice = action.voice
                article?.let { persistChoiceFor(it.languageTag, action.voice) }
                if (synthesisQueue != null) {
                    stopSynthesizing(synthesisJob, null) {
                        synthesizeAndPlay(store.state.tabId, store::dispatch, store.state.articleProgress.positionMs)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun seekBy(store: Store<ListenState, ListenAction>, deltaMs: Long) {
        val queue = synthesisQueue ?: return
        val progress = store.state.articleProgress
        val position = (progress.positionMs + deltaMs) chunkPositionAt progress.chunkDurationsMs ?: return
        val handle = synthesisJobPriorityLock.tryClaim(PlaybackIntent.Seek) ?: return
        synthesizing(store::dispatch) { seekToArticlePosition(position, handle, queue, store) }
    }

    /** Loads the voices of [langTag]'s language and picks the saved or first one; false if none. */
    internal suspend fun loadVoicesInBackground(langTag: String, store: Store<ListenState, ListenAction>): Boolean {
        val language = Locale.forLanguageTag(langTag).language
        val voices = speech.voices().filter { it.locale.language == language }
            .map { Voice(it.name, it.name, it.locale.toLanguageTag()) }.sortedBy { it.name }
        if (voices.isEmpty()) {
            store.dispatch(ListenAction.Voices.VoicesFailed)
            return false
        }
        val chosen = settings.getSelectedVoiceId(language)?.let { id -> voices.firstOrNull { it.id == id } } ?: voices.first()
        voice = chosen
        store.dispatch(ListenAction.Voices.VoicesLoaded(voices, chosen))
        return true
    }

    /** Runs [block] as the synthesis job; a failure in it is reported as failed playback. */
    internal fun synthesizing(dispatch: (ListenAction) -> Unit, block: suspend () -> Unit) {
        synthesisJob = scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.warn("Synthesis failed", e)
                dispatch(ListenAction.Playback.PlaybackFailed)
            }
        }
    }

    /** Starts [tabId]'s article from [startMs] with the chosen voice. */
    internal fun synthesizeAndPlay(tabId: String?, dispatch: (ListenAction) -> Unit, startMs: Long) {
        val article = article?.takeIf { it.tabId == tabId } ?: return
        val store = store ?: return
        playRequested = false
        val queue = SynthesisQueue(speech, article.chunks, voice?.id, article.languageTag, File(context.cacheDir, "listen"))
        synthesisQueue = queue
        val lengths = article.chunks.indices.map { queue.lengthOf(it) * 1000L / 15 }
        val position = startMs chunkPositionAt lengths ?: return dispatch(ListenAction.Playback.PlaybackEnded)
        val handle = synthesisJobPriorityLock.tryClaim(PlaybackIntent.Play) ?: return
        synthesizing(dispatch) { remakeAndRestartAt(store, position, handle, queue) }
    }

    /** Makes the playlist start at [position]'s chunk and plays from there, holding [handle] until done. */
    internal suspend fun remakeAndRestartAt(
        store: Store<ListenState, ListenAction>,
        position: ChunkPosition,
        handle: SynthesisJobPriorityLock.Handle,
        queue: SynthesisQueue,
    ) {
        try {
            val file = queue.audio.fileFor(position.chunkIndex) ?: queue.synthesize(position.chunkIndex)
            if (handle.ifNotWanted()) return
            playlistStartChunk = position.chunkIndex
            appendedThrough = position.chunkIndex
            playingChunk = -1
            seeked = true
            playbackController.playOnly(file.toMediaItem(article?.displayInfo ?: ArticleDisplayData(null, null)), position.positionMs)
        } finally {
            handle.release()
        }
    }

    /** Playback reached a new chunk: make the one after the playlist's end ready. */
    internal suspend fun reportPlayback() {
        val queue = synthesisQueue ?: return
        if (appendedThrough + 1 < queue.chunks.size) refillOrEnd(appendedThrough + 1, queue)
    }

    /** Appends chunk [next] to the playlist, or ends playback when there is none. */
    internal suspend fun refillOrEnd(next: Int, queue: SynthesisQueue) {
        if (next >= queue.chunks.size) return store?.dispatch(ListenAction.Playback.PlaybackEnded) ?: Unit
        val handle = synthesisJobPriorityLock.tryClaim(PlaybackIntent.Refill) ?: return
        try {
            val file = queue.audio.fileFor(next) ?: queue.synthesize(next)
            if (handle.ifNotWanted() || next != appendedThrough + 1) return
            playbackController.append(file.toMediaItem(article?.displayInfo ?: ArticleDisplayData(null, null)))
            appendedThrough = next
        } finally {
            handle.release()
        }
    }
}
