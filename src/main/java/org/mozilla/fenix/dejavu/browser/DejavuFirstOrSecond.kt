/*
 * Each call runs first or second, as fixed by useFirst at construction.
 */
package org.mozilla.fenix.dejavu.browser

internal class DejavuFirstOrSecond(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val useFirst: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (useFirst) first() else second()
    }
}
