/*
 * Renders MenuTile with the look, click callback, modifier and enabled flag captured at
 * construction, passed by position in that same order.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MenuTileWrapper(
    private val look: EntryLook,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MenuTile(
            look,
            onClick,
            modifier,
            enabled,
        )
    }
}
