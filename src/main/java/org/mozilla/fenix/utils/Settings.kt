package org.mozilla.fenix.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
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

    var continuousOnboardingFeatureEnabled by featureFlagPreference(
        "pref_key_continuous_onboarding_feature_enabled",
        ContinuousOnboardingLambda(0),
    )

    var customReviewPromptUiEnabled by featureFlagPreference(
        "pref_key_custom_review_prompt_ui_enabled",
        CustomReviewPromptLambda(0),
    )

    /**
     * When the seventh-day onboarding was completed, or -1 while it is not.
     */
    val seventhDayOnboardingCompletedTimestamp: Long
        get() = preferences.getLong("pref_key_seventh_day_onboarding_completed_timestamp", -1L)

    /**
     * Telemetry is on until the user turns it off.
     */
    val isTelemetryEnabled: Boolean
        get() = preferences.getBoolean("pref_key_telemetry", true)

    var isSearchOptimizationEnabled by featureFlagPreference(
        "pref_key_search_optimization_enabled",
        SearchOptimizationCreditcardsLambda(0),
    )

    var lastKnownMode: BrowsingMode
        get() = BrowsingMode.fromBoolean(preferences.getBoolean(LAST_KNOWN_MODE_PRIVATE, false))
        set(value) = preferences.edit().putBoolean(LAST_KNOWN_MODE_PRIVATE, value.isPrivate).apply()

    /**
     * A boolean kept under [key]; until it is set, [default] (an experiment's value) decides.
     */
    private fun featureFlagPreference(key: String, default: () -> Any?) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            if (preferences.contains(key)) preferences.getBoolean(key, false) else default() as Boolean

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        const val FENIX_PREFERENCES = "fenix_preferences"
        private const val LAST_KNOWN_MODE_PRIVATE = "pref_key_last_known_mode_private"
    }
}
