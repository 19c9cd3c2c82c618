/*
 * Composable wrapper that shows CustomActionEditor for the given action, which may be null, and
 * forwards the save and dismiss callbacks positionally.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable

import org.mozilla.fenix.dejavu.actions.CustomAction

private class CustomActionEditorContent(
    private val action: CustomAction?,
    private val onSave: (CustomAction) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        CustomActionEditor(
            action,
            onSave,
            onDismiss,
        )
    }
}
