package org.mozilla.fenix.components

import android.content.Context
import androidx.appcompat.app.AlertDialog
import org.mozilla.fenix.R

/** Asks whether to open [url], read from a QR code; leaving the dialog counts as [onCancel]. */
fun showQrScanConfirmationDialog(context: Context, url: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.qr_scan_confirmation_dialog_message, url))
        .setPositiveButton(R.string.qr_scan_confirmation_dialog_allow) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.qr_scan_confirmation_dialog_deny) { _, _ -> onCancel() }
        .setOnCancelListener { onCancel() }
        .show()
}

/** Tells that the QR code held no web address; [onDismiss] runs once it is closed. */
fun showQrScanInvalidUrlDialog(context: Context, onDismiss: () -> Unit) {
    AlertDialog.Builder(context)
        .setMessage(R.string.qr_scan_invalid_url)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}
