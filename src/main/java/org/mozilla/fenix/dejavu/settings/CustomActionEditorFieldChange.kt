package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import mozilla.components.concept.engine.EngineSession

// Kind 0 stores a new text field value; any other kind passes a preview image URL to an engine session observer.
internal class CustomActionEditorFieldChange(
    private val target: Any,
    private val kind: Byte,
) : (Any) -> Unit {
    public override fun invoke(argument: Any) {
        when (kind.toInt()) {
            0 -> {
                // Only MutableState is checked at runtime because the type argument is erased; the
                // argument itself is checked as TextFieldValue.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<TextFieldValue>).value = argument as TextFieldValue
            }
            else -> {
                (argument as EngineSession.Observer).onPreviewImageChange(target as String)
            }
        }
    }
}
