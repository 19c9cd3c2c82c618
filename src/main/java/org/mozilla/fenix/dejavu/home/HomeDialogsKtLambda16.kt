/*
 * Setter callback that writes each new name string into the shared name state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class HomeDialogsKtLambda16(
    private val `$name$delegate`: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        `$name$delegate`.value = it
    }
}
