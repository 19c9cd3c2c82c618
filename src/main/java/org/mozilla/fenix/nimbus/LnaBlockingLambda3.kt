/*
 * Either reads enabled from an LnaBlocking, falling back to the default true without caching, or
 * clears a Compose MutableState by setting its value to null.
 */
package org.mozilla.fenix.nimbus

import androidx.compose.runtime.MutableState

// Runs one of several function bodies, chosen by classId.
public class LnaBlockingLambda3(
    private val o: Any?,
    private val classId: Byte
) : (() -> Any?) {
    override fun invoke(): Any? = when (classId) {
        0.toByte() -> {
            val blocking = o as LnaBlocking

            blocking._variables.getBool("enabled") ?: blocking._defaults.enabled
        }
        else -> {
            (o as MutableState<Any?>).value = null
            Unit
        }
    }
}
