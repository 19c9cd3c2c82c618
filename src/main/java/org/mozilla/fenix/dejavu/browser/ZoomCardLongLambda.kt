/*
 * Callback taking a Long that ignores its argument; invoking it does nothing.
 */
package org.mozilla.fenix.dejavu.browser

internal class ZoomCardLongLambda : (Long) -> Unit {
    override fun invoke(it: Long) {
    }
}
