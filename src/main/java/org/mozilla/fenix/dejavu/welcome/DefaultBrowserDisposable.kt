/*
 * Builds the DisposableEffect result that detaches the given observer from the lifecycle once the
 * effect leaves composition.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

internal fun DefaultBrowserDisposable(lifecycle: Lifecycle, observer: DefaultBrowserObserver) =
    object : DisposableEffectResult {
        override fun dispose() {
            lifecycle.removeObserver(observer)
        }
    }
