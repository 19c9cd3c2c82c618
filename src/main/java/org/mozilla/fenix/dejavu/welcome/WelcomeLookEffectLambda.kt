package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Saves [look] when the effect leaves the composition. */
internal fun saveOnDispose(look: WelcomeLook): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose { look.save() }
}
