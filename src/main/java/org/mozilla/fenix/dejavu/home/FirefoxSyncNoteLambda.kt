package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class FirefoxSyncNoteLambda(
    val text: Int,
    // Accepted for the constructor shape only; never read.
    changed: Int,
) {
    @Composable
    operator fun invoke() {
        FirefoxSyncNote(text)
    }
}
