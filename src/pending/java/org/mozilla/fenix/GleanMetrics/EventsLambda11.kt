/*
 * Function object that returns the result of Events.lambda11() on every call.
 */
package org.mozilla.fenix.GleanMetrics

class EventsLambda11 : () -> Any? {
    override fun invoke(): Any? = Events.lambda11()
}
