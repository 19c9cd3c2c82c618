package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.actions.RowAction

public class DejavuHomeKtExternalSyntheticLambda44(
    @JvmField public val actions: ArrayList<RowAction>,
    @JvmField public val onAction: (RowAction) -> Unit,
    changed: Int,
) {

    @Composable
    public operator fun invoke() {
        // Restarts SelectionBar with the same actions list and callback.
        SelectionBar(actions, onAction)
    }
}
