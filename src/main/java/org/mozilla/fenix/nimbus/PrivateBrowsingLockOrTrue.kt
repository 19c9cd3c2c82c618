/*
 * With classId zero, builds a PrivateBrowsingLock from the Variables argument.
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function2

import org.mozilla.experiments.nimbus.Variables

class PrivateBrowsingLockOrTrue(private val classId: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        (0b00000000).toByte() -> PrivateBrowsingLock(p1 as Variables)


        else -> {
            // Any other classId requires two String arguments, or the cast throws, and then always
            // returns true.
            p1 as String
            p2 as String
            true
        }
    }
}
