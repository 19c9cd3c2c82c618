/*
 * Shows a switch in a list item row. Its semantics are cleared and replaced by a remembered
 * lambda, so the switch's own semantics are not exposed. The semantics lambda is built once per
 * composition slot and then reused.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import mozilla.components.compose.base.SwitchKt

/**
 * Row content showing a switch whose own semantics are cleared.
 */
class SwitchRowLambda(
    val subtitle: (Boolean) -> Unit,
    val onCheckedChange: Boolean,
    val checked: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            var semantics = composer.rememberedValue()
            // The slot is empty only on first composition, so later runs reuse the stored
            // instance.
            if (semantics === Composer.Empty) {
                semantics = ListItemSemanticsLambda(0.toByte())
                composer.updateRememberedValue(semantics)
            }
            @Suppress("UNCHECKED_CAST")
            val modifier = Modifier.clearAndSetSemantics(semantics as SemanticsPropertyReceiver.() -> Unit)
            // The Boolean field onCheckedChange is passed first, the callback subtitle second, and
            // checked fourth.
            SwitchKt.Switch(onCheckedChange, subtitle, modifier, checked, null, composer, 0, 16)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
