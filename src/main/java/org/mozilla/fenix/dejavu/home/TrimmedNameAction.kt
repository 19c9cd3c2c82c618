/*
 * Action that reads the state's text at click time and passes it to the callback with leading and
 * trailing whitespace removed, so "  Work " becomes "Work".
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class TrimmedNameAction(
    private val state: MutableState<String>,
    private val function: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        function((state.value as CharSequence).trim().toString())
    }
}
