package org.mozilla.fenix.dejavu.discover

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The gesture a tip demonstrates.
 */
sealed interface TipGesture {
    /**
     * A hold on the target.
     */
    data object Hold : TipGesture

    /**
     * A tap on the target.
     */
    data object Tap : TipGesture

    /**
     * A swipe on the target by [dx] and [dy].
     */
    data class Swipe(
        val dx: Dp = 0.dp,
        val dy: Dp = 0.dp,
        val overPage: Boolean = false,
    ) : TipGesture

    /**
     * A drag on the target by [dy].
     */
    data class Drag(
        val dy: Dp = 0.dp,
        val toTop: Boolean = false,
    ) : TipGesture
}
