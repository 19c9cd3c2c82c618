package mozilla.components.feature.listentopage

import mozilla.components.lib.state.Store

/**
 * Synthesize and play the listen store's current tab from its start.
 */
internal fun ListenMiddleware.synthesizeAndPlayCurrentTab(store: Store<ListenState, ListenAction>) {
    // 0L starts at the beginning of the article.
    synthesizeAndPlay(store.state.tabId, store::dispatch, 0L)
}
