/*
 * Records the body as the active editor field when it gains focus; losing focus leaves the value
 * unchanged.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class CustomActionEditorBodyFocus(
    private val state: MutableState<EditorField>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) state.value = EditorField.Body
    }
}
