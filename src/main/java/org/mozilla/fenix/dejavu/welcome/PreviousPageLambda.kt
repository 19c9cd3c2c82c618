/*
 * Selects the page before the stored index, so index 0 passes -1.
 */
package org.mozilla.fenix.dejavu.welcome

internal class PreviousPageLambda(private val index: Int, private val onPageSelected: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onPageSelected(index - 1)
    }
}
