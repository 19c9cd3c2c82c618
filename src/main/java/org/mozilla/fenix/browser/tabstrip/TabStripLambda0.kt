/*
 * A two-argument function switched by classId: 0 returns the id of the TabStripItem in p2, and any
 * other value returns p1's max intrinsic height for the width p2.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.ui.layout.IntrinsicMeasurable

class TabStripLambda0(private val classId: Byte) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (classId.toInt()) {
            0 -> {
                return (p2 as TabStripItem).id
            }
            else -> {
                return (p1 as IntrinsicMeasurable).maxIntrinsicHeight(p2 as Int)
            }
        }
    }
}
