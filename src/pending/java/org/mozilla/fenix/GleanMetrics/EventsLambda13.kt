/*
 * Selector 0 returns Events.lambda13(). Any other selector returns a random Int in
 * 65536..2147483647, since nextInt(2147418112) yields 0..2147418111.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.random.Random

class EventsLambda13(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda13()
            else -> Random.nextInt(2147418112) + 65536
        }
    }
}
