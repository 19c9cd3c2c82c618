/*
 * Needs no receiver; classId zero constructs a new PerformanceComponent, and any other value
 * returns the top-sites open-in-private metric.
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.GleanMetrics.BookmarksManagement

class ComponentsLambda8(val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return PerformanceComponent()
            else -> return BookmarksManagement.topSitesOpenInPrivate
        }
    }
}
