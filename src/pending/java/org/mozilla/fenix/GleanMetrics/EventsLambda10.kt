/*
 * Function object that returns the result of Events.lambda10() on every call.
 */
package org.mozilla.fenix.GleanMetrics

class EventsLambda10 : () -> Any? {
    override fun invoke(): Any? = Events.lambda10()
}
