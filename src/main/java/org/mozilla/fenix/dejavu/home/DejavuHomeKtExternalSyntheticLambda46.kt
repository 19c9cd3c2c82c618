/*
 * Restart block that holds what SelectionAction needs to be recomposed on its own.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.actions.RowAction

/**
 * The changed argument is dropped; only the action, callback and modifier are kept as fields.
 */
public class DejavuHomeKtExternalSyntheticLambda46(
    @JvmField public val action: RowAction,
    @JvmField public val onAction: (RowAction) -> Unit,
    @JvmField public val modifier: Modifier,
    changed: Int,
) {

    @Composable
    public operator fun invoke() {
        // Re-enters SelectionAction with the same action, callback and modifier.
        SelectionAction(action, onAction, modifier)
    }
}
