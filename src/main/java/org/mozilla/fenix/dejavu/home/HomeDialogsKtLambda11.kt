/*
 * Holds the arguments for the folder picker dialog and shows it when invoked, adding no state or
 * logic of its own.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class HomeDialogsKtLambda11(
    private val `$workspaceState`: WorkspaceState,
    private val `$title`: String,
    private val `$names`: Set<String>,
    private val `$onSelect`: (String?) -> Unit,
    private val `$onDismiss`: () -> Unit,
    private val `$onConfirm`: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so the field order must match the dialog's parameter order.
        FolderPickerDialog(
            `$workspaceState`,
            `$title`,
            `$names`,
            `$onSelect`,
            `$onDismiss`,
            `$onConfirm`,
        )
    }
}
