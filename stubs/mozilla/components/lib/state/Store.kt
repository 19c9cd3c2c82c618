// Stand-in for the components library's state store: a state holder whose actions pass through a
// middleware chain and end in a reducer; observers follow its StateFlow.
package mozilla.components.lib.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Marker for a store's state. */
interface State

/** Marker for an action dispatched to a store. */
interface Action

/** Computes the next state from the current one and an action. */
typealias Reducer<S, A> = (S, A) -> S

/** Sees each action with the store; calls next to pass it on (or not, to drop it). */
typealias Middleware<S, A> = (Store<S, A>, (A) -> Unit, A) -> Unit

/**
 * Dispatch runs on the caller's thread under the store's lock: the action goes through
 * [middleware] in order, then [reducer]. A middleware may dispatch again (handled at once).
 */
open class Store<S : State, A : Action>(
    initialState: S,
    private val reducer: Reducer<S, A>,
    private val middleware: List<Middleware<S, A>> = emptyList(),
) {
    private val lock = Any()
    private val mutableState = MutableStateFlow(initialState)

    /** Follows every state this store takes. */
    val stateFlow: StateFlow<S> get() = mutableState

    val state: S get() = mutableState.value

    fun dispatch(action: A) = synchronized(lock) { step(0, action) }

    private fun step(index: Int, action: A) {
        if (index < middleware.size) {
            middleware[index](this, { step(index + 1, it) }, action)
        } else {
            mutableState.value = reducer(mutableState.value, action)
        }
    }
}
