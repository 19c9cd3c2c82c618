/*
 * Stores a nullable count and a flag as a composable lambda that draws TrackersRow, passing count
 * as blocked and blocked as showChevron.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

private class TrackersRowComposable(
    private val count: Int?,
    private val blocked: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TrackersRow(
            blocked = count,
            showChevron = blocked,
        )
    }
}
