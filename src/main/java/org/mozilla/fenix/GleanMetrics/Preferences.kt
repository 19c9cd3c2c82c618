package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.StringListMetricType
import mozilla.telemetry.glean.private_.StringMetricType

@Suppress("ClassName", "MaxLineLength")
internal object Preferences {

    /**
     * Whether the user has enabled enhanced tracking protection
     *
     * Generated from `preferences.enhanced_tracking_protection`.
     */
    @get:JvmName("enhancedTrackingProtection")
    val enhancedTrackingProtection: StringMetricType by lazy {
        // Lifetime.APPLICATION keeps the last set value until the process restarts. It is
        // therefore reported in every metrics ping of this run without being set again.
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "enhanced_tracking_protection",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * The user set cookies category specification
     *
     * Generated from `preferences.etp_custom_cookies_selection`.
     */
    @get:JvmName("etpCustomCookiesSelection")
    val etpCustomCookiesSelection: StringMetricType by lazy {
        // String metrics take free-form text. Glean truncates overly long values and records an
        // error instead of throwing, so callers need not check length.
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "etp_custom_cookies_selection",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * The browser's user-defined theme
     *
     * Generated from `preferences.user_theme`.
     */
    @get:JvmName("userTheme")
    val userTheme: StringMetricType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "user_theme",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * DoH protection level selected by the user.
     *
     * Generated from `preferences.doh_protection_level`.
     */
    @get:JvmName("dohProtectionLevel")
    val dohProtectionLevel: StringMetricType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "doh_protection_level",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * HTTPS Only mode selected by the user.
     *
     * Generated from `preferences.https_only_mode`.
     */
    @get:JvmName("httpsOnlyMode")
    val httpsOnlyMode: StringMetricType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "https_only_mode",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user sees Sponsor suggestions
     *
     * Generated from `preferences.show_sponsor_suggestions_enabled`.
     */
    @get:JvmName("showSponsorSuggestionsEnabled")
    val showSponsorSuggestionsEnabled: BooleanMetricType by lazy {
        // A boolean metric that was never set is left out of the ping, not reported as false.
        // Record it explicitly when false matters.
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "show_sponsor_suggestions_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user sees Non-sponsor suggestions
     *
     * Generated from `preferences.show_non_sponsor_suggestions_enabled`.
     */
    @get:JvmName("showNonSponsorSuggestionsEnabled")
    val showNonSponsorSuggestionsEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "show_non_sponsor_suggestions_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not search suggestions are enabled
     *
     * Generated from `preferences.search_suggestions_enabled`.
     */
    @get:JvmName("searchSuggestionsEnabled")
    val searchSuggestionsEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "search_suggestions_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not bookmark suggestions are enabled
     *
     * Generated from `preferences.bookmarks_suggestion`.
     */
    @get:JvmName("bookmarksSuggestion")
    val bookmarksSuggestion: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "bookmarks_suggestion",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not browsing history suggestions are enabled
     *
     * Generated from `preferences.browsing_history_suggestion`.
     */
    @get:JvmName("browsingHistorySuggestion")
    val browsingHistorySuggestion: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "browsing_history_suggestion",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not clipboard suggestions are enabled
     *
     * Generated from `preferences.clipboard_suggestions_enabled`.
     */
    @get:JvmName("clipboardSuggestionsEnabled")
    val clipboardSuggestionsEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "clipboard_suggestions_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user has enabled voice search
     *
     * Generated from `preferences.voice_search_enabled`.
     */
    @get:JvmName("voiceSearchEnabled")
    val voiceSearchEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "voice_search_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user has enabled Google Lens
     *
     * Generated from `preferences.google_lens_enabled`.
     */
    @get:JvmName("googleLensEnabled")
    val googleLensEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "google_lens_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not remote debugging is enabled
     *
     * Generated from `preferences.remote_debugging_enabled`.
     */
    @get:JvmName("remoteDebuggingEnabled")
    val remoteDebuggingEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "remote_debugging_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not telemetry is enabled
     *
     * Generated from `preferences.telemetry_enabled`.
     */
    @get:JvmName("telemetryEnabled")
    val telemetryEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "telemetry_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not studies are enabled
     *
     * Generated from `preferences.studies_enabled`.
     */
    @get:JvmName("studiesEnabled")
    val studiesEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "studies_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user is signed in to Sync
     *
     * Generated from `preferences.signed_in_sync`.
     */
    @get:JvmName("signedInSync")
    val signedInSync: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "signed_in_sync",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user has opted-out/opted-in to user studies.
     *
     * Generated from `preferences.studies_preference_enabled`.
     */
    @get:JvmName("studiesPreferenceEnabled")
    val studiesPreferenceEnabled: EventMetricType<StudiesPreferenceEnabledExtra> by lazy {
        // Events go to the events ping, not metrics, and Lifetime.PING clears recorded events once
        // that ping is sent. The trailing list names the only extra key this event accepts. It has
        // to match the key written by StudiesPreferenceEnabledExtra.toExtraRecord, so both must
        // change together.
        EventMetricType<StudiesPreferenceEnabledExtra>(
            CommonMetricData(
                category = "preferences",
                name = "studies_preference_enabled",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf(
                "enabled"))
    }


    /**
     * The null default lets callers record the event without an enabled value. That case is legal
     * and simply yields no extra.
     */
    data class StudiesPreferenceEnabledExtra(
        val enabled: Boolean? = null
    ) : EventExtras {
        /**
         * Only fields that are set become entries, and every value is a string, so true is sent as
         * "true". With enabled left null the map is empty and the event carries no extras.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.enabled?.let { map["enabled"] = it.toString() }
            return map
        }
    }


    /**
     * The items selected for Sync
     *
     * Generated from `preferences.sync_items`.
     */
    @get:JvmName("syncItems")
    val syncItems: StringListMetricType by lazy {
        // The list is one value: set replaces the whole list, while add appends one entry to it.
        StringListMetricType(
            CommonMetricData(
                category = "preferences",
                name = "sync_items",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user has enabled labelling Tabs as Inactive
     *
     * Generated from `preferences.inactive_tabs_enabled`.
     */
    @get:JvmName("inactiveTabsEnabled")
    val inactiveTabsEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "inactive_tabs_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not the user has enabled open links in external app or browser
     *
     * Generated from `preferences.open_links_in_app_enabled`.
     */
    @get:JvmName("openLinksInAppEnabled")
    val openLinksInAppEnabled: StringMetricType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "open_links_in_app_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * List of accessibility services which are enabled on the device.
     *
     * Generated from `preferences.accessibility_services`.
     */
    @get:JvmName("accessibilityServices")
    val accessibilityServices: StringListMetricType by lazy {
        // With APPLICATION lifetime, a list set once stays reported for the run even if the
        // device's services change later, unless it is set again.
        StringListMetricType(
            CommonMetricData(
                category = "preferences",
                name = "accessibility_services",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not isolated content processes are enabled
     *
     * Generated from `preferences.isolated_content_processes_enabled`.
     */
    @get:JvmName("isolatedContentProcessesEnabled")
    val isolatedContentProcessesEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "isolated_content_processes_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not app zygote processes are enabled
     *
     * Generated from `preferences.app_zygote_isolated_content_processes_enabled`.
     */
    @get:JvmName("appZygoteIsolatedContentProcessesEnabled")
    val appZygoteIsolatedContentProcessesEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "app_zygote_isolated_content_processes_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * The firefox toolbar preference.
     *
     * Generated from `preferences.toolbar_mode_setting`.
     */
    @get:JvmName("toolbarModeSetting")
    val toolbarModeSetting: StringMetricType by lazy {
        // Unlike most metrics here, Lifetime.PING clears this value after each metrics ping. It
        // has to be set again before the next ping, or that ping carries no toolbar mode.
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "toolbar_mode_setting",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }


    /**
     * The user's selected shortcut in the expanded toolbar.
     *
     * Generated from `preferences.toolbar_expanded_shortcut`.
     */
    @get:JvmName("toolbarExpandedShortcut")
    val toolbarExpandedShortcut: StringMetricType by lazy {
        // Also PING lifetime, so it is reset after each metrics ping and must be recorded again to
        // appear in the next one.
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "toolbar_expanded_shortcut",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }


    /**
     * The user's selected shortcut in the simple toolbar.
     *
     * Generated from `preferences.toolbar_simple_shortcut`.
     */
    @get:JvmName("toolbarSimpleShortcut")
    val toolbarSimpleShortcut: StringMetricType by lazy {
        // PING lifetime like the expanded shortcut, so a value set once is reported in one metrics
        // ping only.
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "toolbar_simple_shortcut",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }


    /**
     * The user’s selected shortcut on the tab strip.
     *
     * Generated from `preferences.toolbar_tab_strip_shortcut`.
     */
    @get:JvmName("toolbarTabStripShortcut")
    val toolbarTabStripShortcut: StringMetricType by lazy {
        // PING lifetime as well, so it needs re-recording before every metrics ping that should
        // include it.
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "toolbar_tab_strip_shortcut",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }


    /**
     * The firefox toolbar preference.
     *
     * Generated from `preferences.toolbar_position_setting`.
     */
    @get:JvmName("toolbarPositionSetting")
    val toolbarPositionSetting: StringMetricType by lazy {
        // This shares its description with toolbarModeSetting but uses APPLICATION lifetime. The
        // position stays reported across pings for the whole run, while the mode does not.
        StringMetricType(
            CommonMetricData(
                category = "preferences",
                name = "toolbar_position_setting",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }


    /**
     * Whether or not Global Privacy Control (GPC) is enabled
     *
     * Generated from `preferences.global_privacy_control_enabled`.
     */
    @get:JvmName("globalPrivacyControlEnabled")
    val globalPrivacyControlEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "preferences",
                name = "global_privacy_control_enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false
            )
        )
    }
}
