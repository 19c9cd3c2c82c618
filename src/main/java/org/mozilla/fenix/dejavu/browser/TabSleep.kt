/*
 * Returns, in the store's order, tabs with an engine session that are not in the active set, not
 * loading, not recording and not playing media.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.engine.mediasession.MediaSession

object TabSleep {
    fun sleepable(
        state: BrowserState,
        activeTabIds: Set<String>
    ): ArrayList<TabSessionState> = state.tabs.filterTo(ArrayList()) {
        // A tab with no media session state counts as not playing.
        it.engineState.engineSession != null && it.id !in activeTabIds &&
            !it.content.loading && it.content.recordingDevices.isEmpty() &&
            (it.mediaSessionState?.playbackState != MediaSession.PlaybackState.PLAYING)
    }
}
