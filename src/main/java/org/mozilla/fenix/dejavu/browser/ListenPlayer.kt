/*
 * Draws the listen-to-page player only while the tab in the listen store is the browser's selected
 * tab. The player shows a text built from the article progress, then the playback controls with a
 * speed menu. Every control action and every speed choice is dispatched to the listen store.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mozilla.components.feature.listentopage.PlaybackPhase
import mozilla.components.feature.listentopage.PlaybackSpeed
import mozilla.components.feature.listentopage.ui.PlaybackControls
import mozilla.components.feature.listentopage.ui.SpeedMenuItem
import mozilla.components.feature.listentopage.ui.SpeedState
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.home.ElapsedTimeLambda
import org.mozilla.fenix.dejavu.home.PlaybackSpeedLambda

/** The listen-to-page player over the bottom bar, while the shown tab is being listened to. */
@Composable
internal fun ListenPlayer() {
    val store = components.core.listenStore
    val state by store.stateFlow.collectAsState()
    val shown = components.core.store.observeAsComposableState { it.selectedTabId }.value
    // The player is hidden when no tab is being listened to or when another tab is shown.
    if (state.tabId == null || state.tabId != shown) return
    val progress = store.observeAsComposableState { it.articleProgress }
    // Remembered per store, so the same speed handler survives recompositions.
    val onSpeed = remember(store) { PlaybackSpeedLambda(store::dispatch) }
    val speed = state.playback.speed
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(ElapsedTimeLambda(progress)())
        // The speed menu lists every PlaybackSpeed and marks the current one, labelling each by
        // its multiplier; for example, 1.5 becomes "1.5x".
        PlaybackControls(
            isPlaying = state.playback.phase == PlaybackPhase.Playing,
            voiceState = state.voiceState,
            speedState = SpeedState(
                R.string.dejavu_listen_speed,
                "${speed.multiplier}x",
                PlaybackSpeed.entries.map { SpeedMenuItem("${it.multiplier}x", it == speed) { onSpeed(it) } },
            ),
            onAction = store::dispatch,
        )
    }
}
