/*
 * Selector 0 returns Events.lambda21(). Every other selector returns Unit and has no other effect.
 */
package org.mozilla.fenix.GleanMetrics

class EventsLambda21(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda21()
            else -> Unit
        }
    }
}
