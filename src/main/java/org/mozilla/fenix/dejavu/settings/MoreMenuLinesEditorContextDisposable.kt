/*
 * When the Compose effect that returned this object is disposed, it loads the NewThings settings
 * for the context and calls addKey on them.
 */
package org.mozilla.fenix.dejavu.settings

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import org.mozilla.fenix.dejavu.discover.NewThings

class MoreMenuLinesEditorContextDisposable(
    private val context: Context,
) : DisposableEffectResult {
    override fun dispose() {
        val settings = NewThings.settings(context)
        // Passes the current _seenNewThings value along with two fixed string keys.
        settings.addKey(
            settings._seenNewThings,
            "seen_new_things",
            "clear_data_entries",
        )
    }
}
