package org.mozilla.fenix.dejavu.menu

// Closes the menu sheet around the given callback.
interface MenuCloser {
    fun close(then: () -> Unit)

    /**
     * MenuActions.dispatch sends every store action through this method.
     */
    fun closeBy(action: () -> Unit)
}
