package org.mozilla.fenix.dejavu.menu

/**
 * One actions-bar button: its look, whether it is marked as new, and
 * what a click does.
 */
internal class BarItem(
    val look: EntryLook,
    val isNew: Boolean,
    val onClick: () -> Unit,
)
