package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE")
class ConfirmDialogLambda : Function2<Composer, Int, Unit> {
    val title: String
    val message: String
    val confirmText: String
    val onConfirm: () -> Unit
    val onDismiss: () -> Unit
    val changed: Int
    /**
     * The stored flags are reused on every call with the lowest bit forced on. p2 is ignored.
     */
    override operator fun invoke(p1: Composer, p2: Int) =
        ConfirmDialog(
            title,
            message,
            confirmText,
            onConfirm,
            onDismiss,
            p1,
            updateChangedFlags(changed.or(1)),
        )

    constructor(
        title: String,
        message: String,
        confirmText: String,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        changed: Int,
    ) {
        this.title = title
        this.message = message
        this.confirmText = confirmText
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        // Kept at full Int width, unlike the Byte and Short copies in the icon and theme choice
        // lambdas.
        this.changed = changed
    }
}
