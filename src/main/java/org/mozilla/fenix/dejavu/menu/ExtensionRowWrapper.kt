/*
 * A composable lambda object that renders ExtensionRow for the single menu item given at
 * construction.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

internal class ExtensionRowWrapper(
    private val item: WebExtensionMenuItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExtensionRow(item)
    }
}
