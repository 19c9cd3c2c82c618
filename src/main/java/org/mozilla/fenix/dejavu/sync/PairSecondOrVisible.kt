package org.mozilla.fenix.dejavu.sync

import mozilla.components.browser.menu.BrowserMenuItem

// Two unrelated one-argument lambdas sharing one class; [classId] picks which one runs.
internal class PairSecondOrVisible(private val classId: Byte) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (classId.toInt()) {
        // A second element that is not a CharSequence makes the cast throw.
        0 -> (o as Pair<*, *>).second as CharSequence
        else -> {
            val item = o as BrowserMenuItem
            item.visible
            // This branch always returns true, whatever visible holds.
            true
        }
    }
}
