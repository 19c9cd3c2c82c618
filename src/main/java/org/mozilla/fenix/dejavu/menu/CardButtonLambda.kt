/*
 * Holds an icon, label and click handler so that a composable invoke call can render CardButton
 * with them.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

internal class CardButtonLambda(
    private val icon: Int,
    private val label: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        CardButton(icon, label, onClick)
    }
}
