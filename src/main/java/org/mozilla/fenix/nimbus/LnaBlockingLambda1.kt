/*
 * Either reads block-trackers from an LnaBlocking, falling back to the default false without
 * caching, or calls a supplied function and returns Unit in place of its result.
 */
package org.mozilla.fenix.nimbus

// Runs one of several function bodies, chosen by classId.
public class LnaBlockingLambda1(
    private val o: Any,
    private val classId: Byte
) : (() -> Any?) {
    override fun invoke(): Any? = when (classId) {
        0.toByte() -> {
            val blocking = o as LnaBlocking

            blocking._variables.getBool("block-trackers") ?: blocking._defaults.blockTrackers
        }
        else -> {
            (o as Function0<*>)()
            Unit
        }
    }
}
