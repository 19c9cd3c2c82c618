package mozilla.components.feature.listentopage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

/**
 * Wait for [earlier] to finish, cancel the job of [ending] and wait for it to complete, and only
 * then run [andThen].
 */
internal suspend fun stopSynthesizing(earlier: Job?, ending: CoroutineScope?, andThen: suspend () -> Unit) {
    earlier?.join()

    // Cancellation comes only after earlier has finished, and either step is skipped when null.
    ending?.coroutineContext?.job?.cancelAndJoin()

    andThen()
}
