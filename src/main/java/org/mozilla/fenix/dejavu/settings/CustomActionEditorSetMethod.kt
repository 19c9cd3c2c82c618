/*
 * Click handler that sets the method state to the captured HTTP method when invoked.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

import org.mozilla.fenix.dejavu.actions.HttpMethod

internal class CustomActionEditorSetMethod(
    private val method: HttpMethod,
    private val state: MutableState<HttpMethod>,
) : () -> Unit {
    override fun invoke() {
        state.value = method
    }
}
