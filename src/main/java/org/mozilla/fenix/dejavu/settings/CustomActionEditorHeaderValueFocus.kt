/*
 * Tracks focus on a header value: gaining focus makes it the active field and stores its index as
 * the selected one.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class CustomActionEditorHeaderValueFocus(
    private val index: Int,
    private val state: MutableState<EditorField>,
    private val selected: MutableState<Int?>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            state.value = EditorField.HeaderValue(index)
            selected.value = index
        } else if (selected.value == index) {
            selected.value = null
        }
    }
}
