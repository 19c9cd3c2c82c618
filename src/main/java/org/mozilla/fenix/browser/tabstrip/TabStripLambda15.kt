/*
 * A three-argument hook that ignores its arguments and always returns false.
 */
package org.mozilla.fenix.browser.tabstrip

import android.content.Context

class TabStripLambda15(private val context: Context) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return false
    }
}
