package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerPick

/** Moves the dialog's targets into a temporary container, then closes the dialog. */
internal class HomeDialogsKtLambda14(
    private val `$editor`: TabEditor,
    private val `$dialog`: HomeDialog,
    private val `$onDone`: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The dialog must be a ChangeContainer, or the cast throws.
        `$editor`.onChangeContainer(
            (`$dialog` as HomeDialog.ChangeContainer).targets,
            ContainerPick.Temporary,
        )
        // The dialog closes only after the change call returns.
        `$onDone`()
    }
}
