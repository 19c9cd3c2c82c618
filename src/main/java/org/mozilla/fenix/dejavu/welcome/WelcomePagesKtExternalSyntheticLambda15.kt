/*
 * Handles a change of the search suggestions switch: it updates the on-screen state right away,
 * then stores the same value under the show-search-suggestions preference key.
 */
package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.getPreferenceKey
import org.mozilla.fenix.utils.Settings

class WelcomePagesKtExternalSyntheticLambda15(
    val settings: Settings,
    val mutableState: MutableState<Boolean>,
    val context: Context,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val enabled = obj as Boolean
        this.mutableState.value = enabled
        val editor = this.settings.preferences.edit()
        editor.putBoolean(
            this.context.getPreferenceKey(R.string.pref_key_show_search_suggestions),
            enabled,
        )
        // apply writes to disk in the background, so the toggle does not block the UI thread.
        editor.apply()
        return Unit
    }
}
