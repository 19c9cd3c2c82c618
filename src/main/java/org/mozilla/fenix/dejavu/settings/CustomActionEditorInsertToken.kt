/*
 * Inserts a variable's token into whichever field the focus handlers last recorded as active: the
 * URL, the body, or a header name or value at a given index. Each edit writes a new value back
 * into its state or list slot.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

import org.mozilla.fenix.dejavu.actions.ActionVariable

internal class CustomActionEditorInsertToken(
    private val variable: ActionVariable,
    private val list: SnapshotStateList<HeaderFields>,
    private val field: MutableState<EditorField>,
    private val urlState: MutableState<TextFieldValue>,
    private val bodyState: MutableState<TextFieldValue>,
) : () -> Any? {
    override fun invoke(): Any? {
        val token = variable.token

        when (val target = field.value) {
            EditorField.Url -> urlState.value = urlState.value.inserting(token)

            EditorField.Body -> bodyState.value = bodyState.value.inserting(token)

            is EditorField.HeaderName -> {
                // An index past the end of the list, such as 5 with two rows, gives null, and the
                // method returns with nothing changed.
                val fields = list.getOrNull(target.index) ?: return Unit
                list[target.index] = fields.copy(name = fields.name.inserting(token))
            }

            is EditorField.HeaderValue -> {
                val fields = list.getOrNull(target.index) ?: return Unit
                list[target.index] = fields.copy(value = fields.value.inserting(token))
            }
        }
        return Unit
    }
}
