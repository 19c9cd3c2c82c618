/*
 * Wraps a snackbar host as a plain string callback that shows each message it receives.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowSnackbarCallback(private val scope: CoroutineScope, private val state: SnackbarHostState) : (String) -> Unit {
    override fun invoke(message: String) {
        // showSnackbar suspends, so each message runs in its own launched coroutine.
        scope.launch { state.showSnackbar(message) }
    }
}
