package org.mozilla.fenix.dejavu.sync

import mozilla.components.browser.menu.HighlightableMenuItem

// Two unrelated one-argument lambdas sharing one class; [classId] picks which one runs.
internal class ContainerGuidOrHighlighted(private val classId: Byte) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (classId.toInt()) {
        // Null when the record carries no data; any classId but 0 takes the menu branch.
        0 -> (o as SpacesRecord).data?.string("containerGuid")
        else -> (o as HighlightableMenuItem).isHighlighted()
    }
}
