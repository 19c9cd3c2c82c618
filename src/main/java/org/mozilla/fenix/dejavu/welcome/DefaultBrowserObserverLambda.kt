/*
 * Acts as the body of a Compose DisposableEffect. Each run adds a new DefaultBrowserObserver that
 * shares the boolean state, then returns a DefaultBrowserDisposable holding that same lifecycle
 * and observer.
 */
package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

class DefaultBrowserObserverLambda(
    val lifecycle: Lifecycle,
    val context: Context,
    val state: MutableState<Boolean>

) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val defaultBrowserLifecycleObserver2 = DefaultBrowserObserver(this.context, this.state)
        this.lifecycle.addObserver(defaultBrowserLifecycleObserver2)
        return DefaultBrowserDisposable(this.lifecycle, defaultBrowserLifecycleObserver2)
    }

}
