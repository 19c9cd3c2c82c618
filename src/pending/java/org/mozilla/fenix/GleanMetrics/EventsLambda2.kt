/*
 * Function object that returns the result of Events.lambda2() on every call.
 */
package org.mozilla.fenix.GleanMetrics

class EventsLambda2 : () -> Any? {
    override fun invoke(): Any? = Events.lambda2()
}
