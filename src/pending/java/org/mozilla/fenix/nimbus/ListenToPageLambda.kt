/*
 * Either reads enabled from a ListenToPage, falling back to false without caching, or marks a
 * Compose AnimationState as no longer running. Both branches cast o and throw on a mismatched
 * type.
 */
package org.mozilla.fenix.nimbus

import androidx.compose.animation.core.AnimationState

// Runs one of several function bodies, chosen by classId.
public class ListenToPageLambda(
    private val o: Any,
    private val classId: Byte
) : (() -> Any?) {
    override fun invoke(): Any? = when (classId) {
        0.toByte() -> {
            val page = o as ListenToPage

            page._variables.getBool("enabled") ?: page._defaults.enabled
        }
        else ->  {
            val animationState = o as AnimationState<*, *>
            animationState.isRunning = false
            Unit
        }
    }
}
