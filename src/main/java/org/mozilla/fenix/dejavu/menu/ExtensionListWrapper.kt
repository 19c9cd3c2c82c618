/*
 * Holds an extension list and a click callback, and renders ExtensionList with exactly those
 * values when invoked as a composable lambda.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

internal class ExtensionListWrapper(
    private val extensions: List<WebExtensionMenuItem>,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExtensionList(extensions, onClick)
    }
}
