package org.mozilla.fenix.dejavu.sync

import mozilla.components.browser.menu.BrowserMenuHighlight

// Two unrelated one-argument lambdas sharing one class; [classId] picks which one runs.
internal class BuiltinOrPropagate(private val classId: Byte) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (classId.toInt()) {
        // Any classId but 0 takes the highlight branch; a wrong argument type throws.
        0 -> BuiltinContainer.of(o as String)
        else -> (o as BrowserMenuHighlight).canPropagate
    }
}
