/*
 * Writes each string it receives into the held MutableState, replacing the previous value.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

@Suppress("NOTHING_TO_INLINE")
class SetStateLambda(val state: MutableState<String>) : (String) -> Unit {
    override operator fun invoke(p1: String) { state.value = p1 }
}
