/*
 * Opens the icon list by setting the shared expanded flag to true, the reverse of the handler that
 * sets it false.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class HomeDialogsKtLambda19(
    private val `$iconExpanded$delegate`: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        `$iconExpanded$delegate`.value = true
    }
}
