/*
 * Holds the arguments for a confirmation dialog and, when invoked inside composition, passes them
 * unchanged to ConfirmDialog, which draws the dialog with them.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class ConfirmDialogLambda {
    val title: String
    val message: String
    val confirmText: String
    val onConfirm: () -> Unit
    val onDismiss: () -> Unit
    /**
     * Set by the constructor, but invoke does not read it.
     */
    val changed: Int
    @Composable
    operator fun invoke() {
        ConfirmDialog(title, message, confirmText, onConfirm, onDismiss)
    }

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
        this.changed = changed
    }
}
