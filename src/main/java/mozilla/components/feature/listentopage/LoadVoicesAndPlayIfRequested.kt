package mozilla.components.feature.listentopage

import kotlinx.coroutines.withContext
import mozilla.components.lib.state.Store

/**
 * If the voice list isn't loaded yet, loads it until it is loaded, then (when requested)
 * starts synthesizing.
 */
internal suspend fun ListenMiddleware.loadVoicesAndPlayIfRequested(
    langTag: String,
    store: Store<ListenState, ListenAction>,
) {
    if (store.state.voiceState.loadState != VoiceLoadState.Loaded) {
        val loaded = withContext(ioDispatcher) {
            loadVoicesInBackground(langTag, store)
        }
        // A failed load returns here, so playback never starts without voices, even when
        // requested.
        if (!loaded) return
    }
    if (playRequested) {
        synthesizeAndPlay(store.state.tabId, store::dispatch, 0L)
    }
}
