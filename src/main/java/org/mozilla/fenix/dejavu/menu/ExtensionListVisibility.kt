/*
 * Renders ExtensionList as a composable that takes an AnimatedVisibilityScope, so it can be used
 * as animated-visibility content. The extensions and click callback are fixed at construction.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

internal class ExtensionListVisibility(
    private val extensions: List<WebExtensionMenuItem>,
    private val onClick: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        ExtensionList(extensions, onClick)
    }
}
