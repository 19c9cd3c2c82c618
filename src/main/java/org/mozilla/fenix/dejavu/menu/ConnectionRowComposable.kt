/*
 * Stores a label and a secure flag as a composable lambda that draws ConnectionRow, passing the
 * label as its verifier.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

private class ConnectionRowComposable(
    private val label: String,
    private val secure: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ConnectionRow(
            verifier = label,
            secure = secure,
        )
    }
}
