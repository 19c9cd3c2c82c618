/*
 * Suspending wrapper that delegates straight to awaitPageDrawn in the receiver scope.
 */
package org.mozilla.fenix.dejavu.browser

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.awaitZoomCardPageDrawn() {
    awaitPageDrawn()
}
