/*
 * After waiting wait milliseconds, requests a sync only while DejavuSync.pollJob is non-null and
 * active.
 */
package org.mozilla.fenix.dejavu.sync

import kotlinx.coroutines.delay

internal suspend fun retrySoonIfUnreachableDelay(wait: Long) {
    delay(wait)
    val job = DejavuSync.pollJob
    if (job?.isActive == true) {
        DejavuSync.request()
    }
}
