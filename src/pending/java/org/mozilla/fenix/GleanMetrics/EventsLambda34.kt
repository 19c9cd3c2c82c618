/*
 * Selector 0 returns Events.lambda34(). Any other selector returns null, which callers must be
 * ready to handle.
 */
package org.mozilla.fenix.GleanMetrics

class EventsLambda34(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda34()
            else -> null
        }
    }
}
