/*
 * Sets the shared NewTabContainerChoice back to null after a 1500 ms delay, and skips this
 * entirely while search is active.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.mozilla.fenix.dejavu.NewTabContainerChoice

private suspend fun clearChoiceAfterDelay(isSearchActive: MutableState<Boolean>) {
    if (!isSearchActive.value) {
        delay(1500)
        NewTabContainerChoice.choice = null
    }
}
