/*
 * Returns a slot lambda passing a name dialog's arguments to NameDialog, in the same order and
 * unchanged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

internal fun NameDialogCall(
    title: Int,
    label: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
    extra: Int,
): @Composable () -> Unit = {
    NameDialog(
        title,
        label,
        onConfirm,
        onDismiss,
        enabled,
        extra,
    )
}
