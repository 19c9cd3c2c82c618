/*
 * Handles a tap on a row action: it calls tap on the IconTaps object, then passes the stored
 * action to onAction.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.ui.IconTaps

internal class WorkspacePageLambda32(
    private val taps: IconTaps,
    private val onAction: (RowAction) -> Unit,
    private val action: RowAction,
) : () -> Unit {
    override fun invoke() {
        taps.tap()
        onAction(action)
    }
}
