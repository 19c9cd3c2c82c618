/*
 * Restart block for EssentialsDropBar that keeps only the active flag, so a rerun draws the bar
 * with the same flag.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

public class DejavuHomeKtExternalSyntheticLambda43(
    changed: Int,
    @JvmField public val active: Boolean,
) {

    @Composable
    public operator fun invoke() {
        // Recomposes EssentialsDropBar on this restart.
        EssentialsDropBar(active)
    }
}
