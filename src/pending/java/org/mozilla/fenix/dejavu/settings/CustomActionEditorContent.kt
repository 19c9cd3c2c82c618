@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import org.mozilla.fenix.dejavu.actions.CustomAction

private class CustomActionEditorContent(
    private val action: CustomAction?,
    private val onSave: (CustomAction) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        CustomActionEditor(
            action,
            onSave,
            onDismiss,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
