/*
 * Wraps one private shared-preferences file in typed Kotlin properties. Most properties are
 * delegated to preference, which picks the typed getter and putter from the default's type. A few
 * are delegated to featureFlagPreference, whose value comes from an experiment lambda until the
 * key is written. Derived values, such as the HTTPS-Only mode, the DNS over HTTPS mode and the
 * set-as-default prompt check, are computed from the stored keys on each read, so nothing is
 * cached here. Writes go through SharedPreferences.Editor.apply, so they land in memory at once
 * and on disk later.
 */
package org.mozilla.fenix.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.R
import org.mozilla.fenix.browser.browsingmode.BrowsingMode
import org.mozilla.fenix.nimbus.FxNimbus

/**
 * The app's settings, kept in shared preferences. Defaults that experiments decide come through
 * the lambdas beside this file.
 */
class Settings(val appContext: Context) {

    /**
     * Opened under FENIX_PREFERENCES with MODE_PRIVATE. Every delegate and getter below reads and
     * writes this one object.
     */
    val preferences: SharedPreferences =
        appContext.getSharedPreferences(FENIX_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Autofill of passwords and cards is offered everywhere but on Android Automotive.
     */
    val isAutofillSupported: Boolean by lazy { AutomotiveUnavailableLambda(this)() as Boolean }

    /**
     * Until the key is first written, each read calls ContinuousOnboardingLambda(0) and casts its
     * result to Boolean.
     */
    var continuousOnboardingFeatureEnabled by featureFlagPreference(
        "pref_key_continuous_onboarding_feature_enabled",
        ContinuousOnboardingLambda(0),
    )

    /**
     * Same pattern with CustomReviewPromptLambda(0): the lambda decides until the key is written.
     */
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

    /**
     * Backed by SearchOptimizationCreditcardsLambda(0) until the key is stored.
     */
    var isSearchOptimizationEnabled by featureFlagPreference(
        "pref_key_search_optimization_enabled",
        SearchOptimizationCreditcardsLambda(0),
    )

    /**
     * Kept as a single private flag. Writing a mode saves its isPrivate, and reading rebuilds the
     * mode from that flag. The flag is false until first written.
     */
    var lastKnownMode: BrowsingMode
        get() = BrowsingMode.fromBoolean(preferences.getBoolean(LAST_KNOWN_MODE_PRIVATE, false))
        set(value) = preferences.edit().putBoolean(LAST_KNOWN_MODE_PRIVATE, value.isPrivate).apply()

    /**
     * Reads true until something writes false.
     */
    var isFirstNimbusRun by preference("pref_key_is_first_nimbus_run", true)
    var nimbusExperimentsFetched by preference("pref_key_nimbus_experiments_fetched", false)

    // The install referrer's campaign fields.
    var utmSource by preference("pref_key_install_referrer_utm_source", "")
    var utmMedium by preference("pref_key_install_referrer_utm_medium", "")
    var utmCampaign by preference("pref_key_install_referrer_utm_campaign", "")
    var utmTerm by preference("pref_key_install_referrer_utm_term", "")
    var utmContent by preference("pref_key_install_referrer_utm_content", "")

    /**
     * Stored as an Int. A += on this property reads, adds and writes back through the preferences
     * each time.
     */
    var numberOfAppLaunches by preference("pref_key_times_app_opened", 0)

    /** Cold starts since the set-as-default prompt last showed, counted by the application. */
    var coldStartsSinceSetAsDefaultPrompt by preference("pref_key_cold_starts_since_set_as_default_prompt", 0)
    /**
     * Compared with the experiment's maxPromptsShown in shouldShowSetAsDefaultPrompt, and raised
     * by setAsDefaultPromptShown.
     */
    var numberOfSetAsDefaultPromptShownTimes by preference("pref_key_number_of_set_as_default_prompt_shown_times", 0)

    /**
     * The set-as-default prompt is due when the experiment allows it, it showed fewer times than
     * the experiment's most, and enough cold starts and days passed since it last showed.
     */
    val shouldShowSetAsDefaultPrompt: Boolean
        get() {
            val prompt = FxNimbus.features.defaultBrowserPrompt.value()
            // A missing time reads as 0 ms, so a prompt never shown always passes the day check.
            val lastShown = preferences.getLong(LAST_SET_AS_DEFAULT_PROMPT_SHOWN, 0L)
            // Each null limit counts as 0. Example: enabled, maxPromptsShown 3,
            // coldStartsBetweenPrompts 4 and daysBetweenPrompts 7, with 1 showing, 5 cold starts
            // and 8 days elapsed. Then 1 < 3, 5 >= 4 and 8 days >= 7 days, so the prompt is due. A
            // null maxPromptsShown gives 0, and no count is below 0, so the prompt is then never
            // due.
            return prompt.enabled &&
                numberOfSetAsDefaultPromptShownTimes < (prompt.maxPromptsShown ?: 0) &&
                coldStartsSinceSetAsDefaultPrompt >= (prompt.coldStartsBetweenPrompts ?: 0) &&
                System.currentTimeMillis() - lastShown >= TimeUnit.DAYS.toMillis((prompt.daysBetweenPrompts ?: 0).toLong())
        }

    var hasShownIPProtectionPrompt by preference("pref_key_ip_protection_prompt_shown", false)

    /**
     * Records one showing. The count rises, the cold-start counter restarts at 0 and the current
     * time is stored, which resets all three waits that shouldShowSetAsDefaultPrompt checks. Each
     * step is its own apply, not one edit.
     */
    fun setAsDefaultPromptShown() {
        numberOfSetAsDefaultPromptShownTimes += 1
        coldStartsSinceSetAsDefaultPrompt = 0
        preferences.edit().putLong(LAST_SET_AS_DEFAULT_PROMPT_SHOWN, System.currentTimeMillis()).apply()
    }
    /**
     * Home screen toggles. All four start on until turned off.
     */
    var showContileFeature by preference("pref_key_enable_contile", true)
    var showTopSitesFeature by preference("pref_key_show_top_sites", true)
    var showPocketSponsoredStories by preference("pref_key_pocket_sponsored_stories", true)
    var showPocketRecommendationsFeature by preference("pref_key_pocket_homescreen_recommendations", true)

    /** The ids of the installed add-ons, separated by commas. */
    var installedAddonsList by preference("pref_key_installed_addons_list", "")
    /**
     * Privacy switches, all off until turned on.
     */
    var hasAcceptedTermsOfService by preference("pref_key_terms_accepted", false)
    var useStrictTrackingProtection by preference("pref_key_tracking_protection_strict_default", false)
    var shouldEnableGlobalPrivacyControl by preference("pref_key_privacy_enable_global_privacy_control", false)
    /**
     * Read together by getHttpsOnlyMode and shouldUseHttpsOnlyInAllTabs. The private-only flag
     * counts only while this one is true.
     */
    var shouldUseHttpsOnly by preference("pref_key_https_only", false)
    var shouldUseHttpsOnlyInPrivateTabsOnly by preference("pref_key_https_only_in_private_tabs", false)
    // HTTPS-Only in all tabs: on and not limited to private tabs; false while on limits it to them.
    var shouldUseHttpsOnlyInAllTabs: Boolean
        get() = shouldUseHttpsOnly && !shouldUseHttpsOnlyInPrivateTabsOnly
        set(value) { shouldUseHttpsOnlyInPrivateTabsOnly = shouldUseHttpsOnly && !value }
    var isAiBlocked by preference("pref_key_ai_blocked", false)
    /**
     * JIT and WebGL start enabled, while the AI block starts off.
     */
    var jitEnabled by preference("pref_key_jit_enabled", true)
    var webGlEnabled by preference("pref_key_webgl_enabled", true)
    /** Whether calls may connect directly, rather than through relays only. */
    var directCallConnections by preference("pref_key_direct_call_connections", false)
    var openLinksInAPrivateTab by preference("pref_key_open_links_in_a_private_tab", false)
    var networkLocationEnabled by preference("pref_key_network_location_enabled", true)
    var stripLinkTracking by preference("pref_key_strip_link_tracking", true)
    /**
     * Holds the enum name, the same string getDohSettingsMode parses and
     * DefaultDohSettingsProvider writes.
     */
    var dohSettingsMode by preference("pref_key_doh_settings_mode", Engine.DohSettingsMode.DEFAULT.name)
    /**
     * Empty means no provider. DefaultDohSettingsProvider writes empty for a null provider and
     * reads empty as none.
     */
    var dohProviderUrl by preference("pref_key_doh_provider_url", "")
    var blockCookiesInCustomTrackingProtection by preference("pref_key_tracking_protection_custom_cookies", true)
    /**
     * This default and the other resource defaults below are looked up through appContext when
     * Settings is built. An unset value is therefore that text in the locale of that moment.
     */
    var blockCookiesSelectionInCustomTrackingProtection by preference("pref_key_tracking_protection_custom_cookies_select", appContext.getString(R.string.third_party))
    var blockTrackingContentInCustomTrackingProtection by preference("pref_key_tracking_protection_custom_tracking_content", true)
    var blockTrackingContentSelectionInCustomTrackingProtection by preference("pref_key_tracking_protection_custom_tracking_content_select", appContext.getString(R.string.all))
    var blockCryptominersInCustomTrackingProtection by preference("pref_key_tracking_protection_custom_cryptominers", true)
    var blockFingerprintersInCustomTrackingProtection by preference("pref_key_tracking_protection_custom_fingerprinters", true)
    var blockSuspectedFingerprintersInCustomTrackingProtection by preference("pref_key_tracking_protection_suspected_fingerprinters", true)
    var blockSuspectedFingerprintersSelectionInCustomTrackingProtection by preference("pref_key_tracking_protection_suspected_fingerprinters_select", appContext.getString(R.string.private_string))
    var blockRedirectTrackersInCustomTrackingProtection by preference("pref_key_tracking_protection_redirect_trackers", true)
    var customAllowListBaselineTrackingProtection by preference("pref_key_tracking_protection_custom_allow_list_baseline", true)
    var customAllowListConvenienceTrackingProtection by preference("pref_key_tracking_protection_custom_allow_list_convenience", true)
    /**
     * Toolbar and tab-strip layout switches, all off until turned on.
     */
    var shouldUseBottomToolbar by preference("pref_key_toolbar_bottom", false)
    var isTabStripEnabled by preference("pref_key_tab_strip", false)
    var shouldShowTabGroupsStrip by preference("pref_key_tab_groups_strip", false)
    /**
     * "default" is read until a wallpaper name is written.
     */
    var currentWallpaperName by preference("pref_key_current_wallpaper", "default")

    /** Lets screenshots be taken of private screens, which are otherwise kept off them. */
    var shouldSecureModeBeOverridden by preference("pref_key_secure_mode_override", false)
    /**
     * Each period has its own key, and each is written independently of the others.
     */
    var closeTabsAfterOneDay by preference("pref_key_close_tabs_after_one_day", false)
    var closeTabsAfterOneWeek by preference("pref_key_close_tabs_after_one_week", false)
    var closeTabsAfterOneMonth by preference("pref_key_close_tabs_after_one_month", false)
    var openLinksInExternalApp by preference("pref_key_open_links_in_apps", "pref_key_open_links_in_apps_never")
    /**
     * Start-up choices. Of the three, only the four-hour rule is on by default.
     */
    var alwaysOpenTheHomepageWhenOpeningTheApp by preference("pref_key_start_on_home_always", false)
    var openHomepageAfterFourHoursOfInactivity by preference("pref_key_start_on_home_after_four_hours", true)
    var alwaysOpenTheLastTabWhenOpeningTheApp by preference("pref_key_start_on_home_never", false)
    var shouldShowSearchSuggestions by preference("pref_key_show_search_suggestions", true)
    /**
     * Four separate theme booleans, all off until one is written.
     */
    var shouldUseLightTheme by preference("pref_key_light_theme", false)
    var shouldUseDarkTheme by preference("pref_key_dark_theme", false)
    var shouldUseOledTheme by preference("pref_key_oled_theme", false)
    var shouldFollowDeviceTheme by preference("pref_key_follow_device_theme", false)
    var addressFeature by preference("pref_key_show_address_feature", true)
    /**
     * Plain preferences, so no experiment value is consulted. They read false until written.
     */
    var shakeToSummarizeFeatureFlagEnabled by preference("pref_key_shake_to_summarize_feature_flag", false)
    var aiControlsFeatureFlagEnabled by preference("pref_key_ai_controls_feature_flag", false)
    /** Where Lens image searches are uploaded. */
    var lensUploadUrl by preference("pref_key_lens_upload_url", "https://lens.google.com/v3/upload")
    /** The sync token server the account uses; empty for the default one. */
    var overrideSyncTokenServer by preference("pref_key_override_sync_tokenserver", "")
    /**
     * Until the key is written, each read takes the enabled value of the emailMasks experiment.
     */
    var isEmailMaskFeatureEnabled by featureFlagPreference("pref_key_email_mask_feature") {
        FxNimbus.features.emailMasks.value().enabled
    }

    /**
     * The general switch is checked first, so the private-only flag is ignored while HTTPS-Only is
     * off. For example, on plus private-only gives ENABLED_PRIVATE_ONLY, and on alone gives
     * ENABLED.
     */
    fun getHttpsOnlyMode() = when {
        !shouldUseHttpsOnly -> Engine.HttpsOnlyMode.DISABLED
        shouldUseHttpsOnlyInPrivateTabsOnly -> Engine.HttpsOnlyMode.ENABLED_PRIVATE_ONLY
        else -> Engine.HttpsOnlyMode.ENABLED
    }

    /**
     * Reads the key directly and falls back to DEFAULT's name when it is unset. A stored string
     * that is no mode's name makes valueOf throw IllegalArgumentException.
     */
    fun getDohSettingsMode() = Engine.DohSettingsMode.valueOf(
        preferences.getString("pref_key_doh_settings_mode", null) ?: Engine.DohSettingsMode.DEFAULT.name,
    )

    /**
     * A value kept under [key], [default] until it is set: a boolean, an int or a string.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> preference(key: String, default: T) = object : ReadWriteProperty<Any, T> {
        // The branch follows the runtime type of default, not T. Boolean and Int use their typed
        // getters, any other default is read as a String, and the result is cast back to T
        // unchecked.
        override fun getValue(thisRef: Any, property: KProperty<*>) = when (default) {
            is Boolean -> preferences.getBoolean(key, default)
            is Int -> preferences.getInt(key, default)
            else -> preferences.getString(key, default as String)
        } as T

        // The first apply is Kotlin's scope function, which fills the editor. The last is
        // SharedPreferences.Editor.apply, which writes to memory at once and to disk in the
        // background.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                else -> putString(key, value as String)
            }
        }.apply()
    }

    /**
     * A boolean kept under [key]; until it is set, [default] (an experiment's value) decides.
     */
    private fun featureFlagPreference(key: String, default: () -> Any?) = object : ReadWriteProperty<Any, Boolean> {
        // contains decides, not the stored value, so a written false beats a true from the
        // experiment. default() runs on every read of an unwritten key, and its result must be a
        // Boolean or the cast throws.
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            if (preferences.contains(key)) preferences.getBoolean(key, false) else default() as Boolean

        // Once written, the key exists, so the experiment default is no longer read.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        /**
         * Not stored: each read asks the homescreenEdgeToEdgeBackground experiment.
         */
        val enableHomepageEdgeToEdgeBackgroundFeature: Boolean
            get() = FxNimbus.features.homescreenEdgeToEdgeBackground.value().enabled
        /**
         * The shared-preferences file name used by every Settings instance.
         */
        const val FENIX_PREFERENCES = "fenix_preferences"
        /**
         * Holds the private flag that lastKnownMode reads and writes.
         */
        private const val LAST_KNOWN_MODE_PRIVATE = "pref_key_last_known_mode_private"
        /**
         * Holds the last showing time in epoch milliseconds, written by setAsDefaultPromptShown.
         */
        private const val LAST_SET_AS_DEFAULT_PROMPT_SHOWN = "pref_key_last_set_as_default_prompt_shown_time"
    }
}
