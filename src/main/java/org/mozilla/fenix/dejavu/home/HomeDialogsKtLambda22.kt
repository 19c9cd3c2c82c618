package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class HomeDialogsKtLambda22(
    private val `$iconExpanded$delegate`: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Collapses the icon menu that HomeDialogsKtLambda19 expands.
     */
    override fun invoke() {
        `$iconExpanded$delegate`.value = false
    }
}
