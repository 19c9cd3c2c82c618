/*
 * Turns a chosen playback speed into a PlaybackSpeedSelected controls action and sends that action
 * through onAction.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.feature.listentopage.ListenAction
import mozilla.components.feature.listentopage.PlaybackSpeed

@Suppress("NOTHING_TO_INLINE")
class PlaybackSpeedLambda(val onAction: (ListenAction) -> Unit) : (PlaybackSpeed) -> Unit {
    override operator fun invoke(p1: PlaybackSpeed) {
        onAction(
            ListenAction.Controls.PlaybackSpeedSelected(
                p1,
            ),
        )
    }
}
