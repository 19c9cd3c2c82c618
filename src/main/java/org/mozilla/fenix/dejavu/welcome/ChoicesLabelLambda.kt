/*
 * Captures a label resource id and modifier and draws ChoicesLabel with them when invoked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ChoicesLabelLambda(private val labelRes: Int, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        ChoicesLabel(labelRes, modifier)
    }
}
