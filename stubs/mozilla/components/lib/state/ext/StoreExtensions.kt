// Stand-in for the components library's store extensions: flows and Compose state over a store.
package mozilla.components.lib.state.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mozilla.components.lib.state.Action
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store
import androidx.compose.runtime.State as ComposeState

/** The store's current state, then each new one. */
fun <S : State, A : Action> Store<S, A>.flow(): Flow<S> = stateFlow

/**
 * Runs [block] with the store's flow in a new scope on [dispatcher]; the scope is cancelled when
 * [owner] is destroyed. Returns the scope so the caller can cancel it too.
 */
fun <S : State, A : Action> Store<S, A>.flowScoped(
    owner: LifecycleOwner? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend (Flow<S>) -> Unit,
): CoroutineScope {
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
    scope.launch { block(stateFlow) }
    owner?.lifecycle?.addObserver(
        LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) scope.cancel() },
    )
    return scope
}

/** Compose state holding [map] of the store's state; readers recompose when that value changes. */
@Composable
fun <S : State, A : Action, R> Store<S, A>.observeAsComposableState(map: (S) -> R): ComposeState<R> {
    val state = stateFlow.collectAsState()
    val mapper = rememberUpdatedState(map)
    return remember(this) { derivedStateOf { mapper.value(state.value) } }
}
