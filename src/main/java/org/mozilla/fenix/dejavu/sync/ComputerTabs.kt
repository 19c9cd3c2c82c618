package org.mozilla.fenix.dejavu.sync

/** The identity of the desktop tabs: their workspaces and ids. */
class ComputerTabs(val workspaces: Set<String>, val ids: Set<String>, val since: Long) {
    companion object {
        @JvmField
        val NONE = ComputerTabs(emptySet(), emptySet(), 0L)

        /** Before the first fetch. */
        @JvmField
        val FIRST_LOAD = ComputerTabs(emptySet(), emptySet(), -1L)
    }
}
