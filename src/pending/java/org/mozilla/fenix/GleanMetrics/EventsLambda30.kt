/*
 * Selector 0 returns Events.lambda30(). Any other selector returns the current wall-clock time as
 * epoch milliseconds (Long).
 */
package org.mozilla.fenix.GleanMetrics

class EventsLambda30(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda30()
            else -> System.currentTimeMillis()
        }
    }
}
