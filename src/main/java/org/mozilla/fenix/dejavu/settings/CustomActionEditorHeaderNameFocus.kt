/*
 * Marks the header name at the captured index as the active editor field when it gains focus;
 * losing focus changes nothing.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class CustomActionEditorHeaderNameFocus(
    private val index: Int,
    private val state: MutableState<EditorField>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) state.value = EditorField.HeaderName(index)
    }
}
