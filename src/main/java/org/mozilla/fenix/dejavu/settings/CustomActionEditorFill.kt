/*
 * Fills every editor field from a chosen example action, then scrolls the form back to the top.
 * Name and method are copied directly. URL and body are wrapped in new TextFieldValue objects, and
 * the header rows are rebuilt from the example's headers.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.mozilla.fenix.dejavu.actions.CustomActionExample
import org.mozilla.fenix.dejavu.actions.HttpMethod

private class CustomActionEditorFill(
    private val example: CustomActionExample,
    private val headers: SnapshotStateList<HeaderFields>,
    private val scope: CoroutineScope,
    private val nameState: MutableState<String>,
    private val methodState: MutableState<HttpMethod>,
    private val urlState: MutableState<TextFieldValue>,
    private val bodyState: MutableState<TextFieldValue>,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        nameState.value = example.name
        methodState.value = example.method
        urlState.value = TextFieldValue(example.url)
        bodyState.value = TextFieldValue(example.body)
        // Clearing first replaces the rows entirely, so headers from earlier editing never remain
        // next to the example's headers.
        headers.clear()
        headers.addAll(example.headers.map { header ->
            HeaderFields(
                name = TextFieldValue(header.name),
                value = TextFieldValue(header.value),
            )
        })
        // animateScrollTo suspends, so it runs in a coroutine launched on the given scope.
        scope.launch { scrollState.animateScrollTo(0) }
    }
}
