/*
 * Builds a CustomAction from the editor state and hands it to onSave. An existing action keeps its
 * id; otherwise a random UUID string is made. The name is trimmed and the URL is used as given.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

import java.util.UUID

import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.CustomHeader
import org.mozilla.fenix.dejavu.actions.HttpMethod

internal class CustomActionEditorSave(
    private val onSave: (CustomAction) -> Unit,
    private val action: CustomAction?,
    private val url: String,
    private val headers: SnapshotStateList<HeaderFields>,
    private val nameState: MutableState<String>,
    private val methodState: State<HttpMethod>,
    private val bodyState: MutableState<TextFieldValue>,
) : () -> Unit {
    /**
     * Body text is kept only when the method hasBody; otherwise an empty string is saved.
     */
    override fun invoke() {
        onSave(
            CustomAction(
                id = action?.id ?: UUID.randomUUID().toString(),
                name = nameState.value.trim(),
                method = methodState.value,
                url = url,
                headers = headers
                    .filter { it.name.text.isNotBlank() }
                    .map {
                        // Rows with blank names are dropped just above. Names are trimmed but
                        // values are kept as typed, so " X-A " with "1" becomes "X-A" with "1".
                        CustomHeader(
                            name = it.name.text.trim(),
                            value = it.value.text,
                        )
                    },
                body = if (methodState.value.hasBody) bodyState.value.text else "",
            ),
        )
    }
}
