/*
 * Stores the current position, total and modifier, and renders PageProgress from them each time it
 * is invoked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PageProgressLambda(private val current: Int, private val total: Int, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        PageProgress(current, total, modifier)
    }
}
