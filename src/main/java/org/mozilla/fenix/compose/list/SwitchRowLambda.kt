/*
 * Shows a switch in a list item row. Its semantics are cleared, so the switch's own semantics are
 * not exposed.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import mozilla.components.compose.base.Switch
import org.mozilla.fenix.dejavu.welcome.emptySemantics

/**
 * Row content showing a switch whose own semantics are cleared.
 */
class SwitchRowLambda(
    val subtitle: (Boolean) -> Unit,
    val onCheckedChange: Boolean,
    val checked: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The Boolean field onCheckedChange is passed first, the callback subtitle second, and
        // checked fourth.
        Switch(onCheckedChange, subtitle, Modifier.clearAndSetSemantics(emptySemantics), checked)
    }
}
