/*
 * Renders ExtensionsDrawer with the extensions, the expanded flag, and the open and close
 * callbacks captured at construction. Because expanded is a fixed value, a changed state needs a
 * new instance.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

internal class ExtensionsDrawerWrapper(
    private val extensions: List<WebExtensionMenuItem>,
    private val expanded: Boolean,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExtensionsDrawer(
            extensions,
            expanded,
            onOpen,
            onClose,
        )
    }
}
