/*
 * Restart block for BarIconButton that replays the call with the same icon, description, click
 * handler and modifier, keeping track of which defaulted parameters were left out.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class DejavuHomeKtExternalSyntheticLambda48(
    @JvmField public val iconRes: Int,
    @JvmField public val contentDescription: String,
    @JvmField public val onClick: () -> Unit,
    @JvmField public val modifier: Modifier,
    @JvmField public val changed: Int,
    defaults: Int,
) {

    /**
     * Stored narrowed to a Byte, so only the low eight bits survive, which still holds the bit
     * tested below.
     */
    @JvmField
    public val defaults: Byte = defaults.toByte()

    @Composable
    public operator fun invoke() {
        // Bit 8 of defaults means the modifier was left out, so BarIconButton takes its own.
        if (defaults.toInt() and 8 != 0) {
            BarIconButton(iconRes, contentDescription, onClick)
        } else {
            BarIconButton(iconRes, contentDescription, onClick, modifier)
        }
    }
}
