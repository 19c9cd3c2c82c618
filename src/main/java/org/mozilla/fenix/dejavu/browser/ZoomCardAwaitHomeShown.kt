package org.mozilla.fenix.dejavu.browser

import kotlinx.coroutines.CoroutineScope

/** Waits until [TabZoom.Zoom.Out.homeShown] completes. */
internal suspend fun CoroutineScope.awaitHomeShown(current: TabZoom.Zoom) {
    (current as TabZoom.Zoom.Out).homeShown.await()
}
