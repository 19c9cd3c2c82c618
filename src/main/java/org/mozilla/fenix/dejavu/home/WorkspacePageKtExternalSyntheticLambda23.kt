/*
 * Restarts TabPairRow with the captured halves, depth, selected flag and modifier when its scope
 * recomposes.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Recomposes [TabPairRow] with the captured arguments. */
internal class WorkspacePageKtExternalSyntheticLambda23(private val halves: List<PairHalf>, private val index: Int, private val selected: Boolean, private val modifier: Modifier, changed: Int) {
    @Composable
    operator fun invoke() {
        TabPairRow(halves, index, selected, modifier)
    }
}
