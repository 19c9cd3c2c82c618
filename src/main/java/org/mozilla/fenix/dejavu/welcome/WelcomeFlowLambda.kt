/*
 * Captures a start page and the page-change and finish callbacks, and renders WelcomeFlow with
 * them when invoked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

internal class WelcomeFlowLambda(private val start: Int, private val onPageChange: (Int) -> Unit, private val onFinish: (Boolean) -> Unit) {
    @Composable
    operator fun invoke() {
        WelcomeFlow(start, onPageChange, onFinish)
    }
}
