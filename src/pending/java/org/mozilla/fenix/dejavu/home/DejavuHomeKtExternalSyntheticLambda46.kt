package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.actions.RowAction

public class DejavuHomeKtExternalSyntheticLambda46(
    @JvmField public val action: RowAction,
    @JvmField public val onAction: (RowAction) -> Unit,
    @JvmField public val modifier: Modifier,
    changed: Int,
) : Function2<Composer, Int, Any> {

    override fun invoke(composer: Composer, force: Int): Any {
        // Re-enters SelectionAction with the same action, callback and modifier, and bit 1 forces
        // it to run rather than skip.
        val flags = updateChangedFlags(1)
        SelectionAction(action, onAction, modifier, composer, flags)
        return Unit
    }
}
