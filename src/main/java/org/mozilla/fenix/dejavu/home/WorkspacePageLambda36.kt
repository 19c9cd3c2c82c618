package org.mozilla.fenix.dejavu.home

import kotlinx.coroutines.channels.Channel
import org.mozilla.fenix.dejavu.ui.IconTaps

// Shared body of two lambdas: kind 0 taps the icon and runs the callback,
// any other kind sends the argument to the channel.
internal class WorkspacePageLambda36(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Byte,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Other kinds send without suspending; the trySend result is ignored, so a full or closed
        // channel drops the value.
        when (kind.toInt()) {
            0 -> {
                // Kind 0 needs an IconTaps target and a () -> Unit argument.
                val taps = target as IconTaps
                val callback = argument as () -> Unit
                taps.tap()
                callback()
            }
            else -> {
                (target as Channel<Any?>).trySend(argument)
            }
        }
    }
}
