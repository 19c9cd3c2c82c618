/*
 * Unwraps one ContextWrapper layer to its base context; other contexts give null.
 */
package org.mozilla.fenix.dejavu.home

import android.content.Context
import android.content.ContextWrapper

internal class ContextBaseUnwrapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ((p1 as Context) as? ContextWrapper)?.baseContext
}
