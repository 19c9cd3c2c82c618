/*
 * Clears a Compose state by casting it to MutableState and writing null into it whenever invoked.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Suppress("NOTHING_TO_INLINE")
class ClearStateLambda(val state: State<*>) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() { (state as MutableState<Any?>).value = null }
}
