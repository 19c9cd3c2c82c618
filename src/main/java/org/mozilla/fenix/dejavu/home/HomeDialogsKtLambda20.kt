/*
 * Setter callback that stores each chosen icon string in the shared icon state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class HomeDialogsKtLambda20(
    private val `$icon$delegate`: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        `$icon$delegate`.value = it
    }
}
