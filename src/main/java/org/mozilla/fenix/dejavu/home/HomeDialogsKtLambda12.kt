package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerPick

/** Removes the dialog's targets from any container, then closes the dialog. */
internal class HomeDialogsKtLambda12(
    private val `$editor`: TabEditor,
    private val `$dialog`: HomeDialog,
    private val `$onDone`: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The cast throws unless the dialog is a ChangeContainer, so only that dialog kind may be
        // passed.
        `$editor`.onChangeContainer(
            (`$dialog` as HomeDialog.ChangeContainer).targets,
            ContainerPick.NoContainer,
        )
        `$onDone`()
    }
}
