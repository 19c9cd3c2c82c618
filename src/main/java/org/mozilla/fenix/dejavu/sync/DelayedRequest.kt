/*
 * Suspends five seconds, then calls DejavuSync.request; cancelling during the wait skips the call.
 */
package org.mozilla.fenix.dejavu.sync

import kotlinx.coroutines.delay

internal suspend fun delayedRequest() {
    delay(5_000L)
    DejavuSync.request()
}
