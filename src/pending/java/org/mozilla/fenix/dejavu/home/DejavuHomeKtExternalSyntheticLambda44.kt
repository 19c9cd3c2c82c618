package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.dejavu.actions.RowAction

public class DejavuHomeKtExternalSyntheticLambda44(
    @JvmField public val actions: ArrayList<RowAction>,
    @JvmField public val onAction: (RowAction) -> Unit,
    changed: Int,
) : Function2<Composer, Int, Any> {

    override fun invoke(composer: Composer, force: Int): Any {
        // Restarts SelectionBar with the same actions list and callback, and the force bit set so
        // it is redrawn.
        val flags = updateChangedFlags(1)
        SelectionBar(actions, onAction, composer, flags)
        return Unit
    }
}
