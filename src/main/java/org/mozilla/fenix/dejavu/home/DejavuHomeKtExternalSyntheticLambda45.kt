/*
 * Binds one RowAction to the shared onAction callback, so a parameterless click on that row
 * forwards the bound action.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.actions.RowAction

public class DejavuHomeKtExternalSyntheticLambda45(
    @JvmField public val onAction: (RowAction) -> Unit,
    @JvmField public val action: RowAction,
) : Function0<Any> {

    override fun invoke(): Any {
        onAction(action)
        return Unit
    }
}
