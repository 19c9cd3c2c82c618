package mozilla.components.feature.listentopage

import mozilla.components.lib.state.Store

/**
 * Observes the playback controller and translates each [PlaybackState]
 * into store actions (see [ObservePlaybackCollector]).
 */
internal suspend fun ListenMiddleware.observePlayback(store: Store<ListenState, ListenAction>) {
    // This suspends for as long as status emits. States reach the collector one at a time, in
    // order.
    playbackController.status.collect(
        ObservePlaybackCollector(
            middleware = this, store = store,
        ),
    )
}
