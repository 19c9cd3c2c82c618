/*
 * With classId zero, builds a SameDocumentNavigationOverridesLoadType from the Variables argument.
 */
package org.mozilla.fenix.nimbus

import kotlin.Unit
import kotlin.jvm.functions.Function2

import org.mozilla.experiments.nimbus.Variables

class SameDocumentNavigationOrUnit(private val classId: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        (0b00000000).toByte() -> SameDocumentNavigationOverridesLoadType(p1 as Variables)


        else -> {
            // Any other classId requires both arguments to be Strings, or the cast throws, then
            // yields Unit.
            p1 as String
            p2 as String
            Unit
        }
    }
}
