package org.mozilla.fenix.utils

import android.content.Context
import android.content.SharedPreferences
import org.mozilla.fenix.browser.browsingmode.BrowsingMode

/**
 * The app's settings, kept in shared preferences. Defaults that experiments decide come through
 * the lambdas beside this file.
 */
class Settings(val appContext: Context) {

    val preferences: SharedPreferences =
        appContext.getSharedPreferences(FENIX_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Autofill of passwords and cards is offered everywhere but on Android Automotive.
     */
    val isAutofillSupported: Boolean by lazy { AutomotiveUnavailableLambda(this)() as Boolean }

    var lastKnownMode: BrowsingMode
        get() = BrowsingMode.fromBoolean(preferences.getBoolean(LAST_KNOWN_MODE_PRIVATE, false))
        set(value) = preferences.edit().putBoolean(LAST_KNOWN_MODE_PRIVATE, value.isPrivate).apply()

    companion object {
        const val FENIX_PREFERENCES = "fenix_preferences"
        private const val LAST_KNOWN_MODE_PRIVATE = "pref_key_last_known_mode_private"
    }
}
