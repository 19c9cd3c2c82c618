/*
 * Needs no receiver; classId zero reports whether the channel is a debug one, and any other value
 * returns the bookmarks load count metric.
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.Config
import org.mozilla.fenix.GleanMetrics.BookmarksManagement

class ComponentsLambda72(val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return Config.channel.isDebug
            else -> return BookmarksManagement.loadCount
        }
    }
}
