package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * When useDefaultModifier is true, the stored modifier is ignored and SheetHandle supplies its
 * own.
 */
internal class SheetHandleCall(
    private val modifier: Modifier,
    private val useDefaultModifier: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When the caller left the modifier at its default, the default is used again.
        if (useDefaultModifier) SheetHandle() else SheetHandle(modifier)
    }
}
