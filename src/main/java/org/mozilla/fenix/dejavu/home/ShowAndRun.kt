package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

/** Mark as visible, then run both actions in order. */
private class ShowAndRun(
    private val visible: MutableState<Boolean>,
    private val after: () -> Unit,
    private val first: () -> Unit,
) : () -> Unit {
    /**
     * first always runs before after, and both run after visible is true.
     */
    override fun invoke() { visible.value = true; first(); after() }
}
