/*
 * Click action that asks the editor to move the dialog's target tabs into the record's container,
 * then runs the follow-up callback.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal class ContainerChangeAction(
    private val record: ContainerRecord,
    private val editor: TabEditor,
    private val dialog: HomeDialog.ChangeContainer,
    private val function: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        editor.onChangeContainer(dialog.targets, ContainerPick.Container(record.contextId))
        // Runs only after onChangeContainer returns, so an exception there skips it.
        function()
    }
}
