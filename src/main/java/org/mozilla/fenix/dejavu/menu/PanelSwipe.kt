/*
 * Tracks one panel swipe. isFollowing and distance are Compose state, so reading them recomposes,
 * while the other fields are plain values.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

open class PanelSwipe {
    var isFollowing by mutableStateOf(false)

    var distance by mutableFloatStateOf(0f)

    var startedAt = 0L
    var releaseVelocity = 0f

    var claimed = true
}
