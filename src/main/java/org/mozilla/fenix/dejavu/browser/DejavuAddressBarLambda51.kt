/*
 * Composable content that renders TitleAndDomain from captured values; the changed argument is
 * accepted but not stored.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DejavuAddressBarLambda51(
    changed: Int,
    private val textColor: Color,
    private val title: String,
    private val domain: String,
    private val showIcon: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The color goes second here, unlike in the constructor's order.
        TitleAndDomain(title, textColor, domain, showIcon)
    }
}
