/*
 * Handles a header name edit by writing a copy of the captured header fields, with only the name
 * replaced, to the captured index.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

internal class CustomActionEditorHeaderNameChange(
    private val list: SnapshotStateList<HeaderFields>,
    private val index: Int,
    private val fields: HeaderFields,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        list[index] = fields.copy(name = value)
    }
}
