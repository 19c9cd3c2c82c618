package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.ui.DejavuDialog

/** A dialog asking to confirm a deletion: [message], then Cancel and a danger [confirmText] button. */
@Composable
fun ConfirmDialog(title: String, message: String, confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    DejavuDialog(
        title = title,
        onDismissRequest = onDismiss,
        buttons = { ConfirmButtonsLambda(confirmText, onDismiss, onConfirm)() },
    ) {
        SectionTextLambda(message)(this)
    }
}
