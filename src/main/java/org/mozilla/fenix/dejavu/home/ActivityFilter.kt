/*
 * Predicate that is true only when the value is an Android Activity.
 */
package org.mozilla.fenix.dejavu.home

import android.app.Activity

internal object ActivityFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = p1 is Activity
}
