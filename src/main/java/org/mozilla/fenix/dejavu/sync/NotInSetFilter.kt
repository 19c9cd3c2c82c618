package org.mozilla.fenix.dejavu.sync

// True for strings that are not in [set].
internal class NotInSetFilter(private val set: Set<String>) : (String) -> Boolean {
    /**
     * Set {a} gives false for "a" and true for "b".
     */
    override fun invoke(s: String): Boolean = !set.contains(s)
}
