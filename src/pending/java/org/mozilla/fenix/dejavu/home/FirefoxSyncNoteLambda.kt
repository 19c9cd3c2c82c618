package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE")
class FirefoxSyncNoteLambda(
    val defaults: Int,
    // Accepted for the constructor shape only; never read.
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed flags are always rebuilt from 1, so the incoming p2 does not affect them.
     */
    override operator fun invoke(p1: Composer, p2: Int) =
        FirefoxSyncNote(defaults, updateChangedFlags(1), p1)
}
