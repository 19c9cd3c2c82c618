/*
 * Builds the app's set of Nimbus feature holders and connects them to a supplier of the Nimbus
 * SDK. The object creates each holder lazily inside the nested Features class, giving it a
 * constructor reference, a hyphenated feature id and a map from variable names to Gecko
 * preferences. A call to initialize stores the supplier, hands it to each local holder and to the
 * GeckoNimbus, FxSuggestNimbus and FxNimbusMessaging objects, then re-attaches the initializers of
 * the features imported from those modules. getFeature and geckoPrefsMap look up holders and
 * preference bindings by id string, and invalidateCachedValues clears cached values here and in
 * the same three modules.
 */
package org.mozilla.fenix.nimbus

import mozilla.components.browser.engine.gecko.GeckoNimbus
import mozilla.components.browser.engine.gecko.Pdfjs
import mozilla.components.feature.fxsuggest.AwesomebarSuggestionProvider
import mozilla.components.feature.fxsuggest.FxSuggestNimbus
import mozilla.components.service.nimbus.messaging.FxNimbusMessaging
import mozilla.components.service.nimbus.messaging.Messaging

import org.mozilla.experiments.nimbus.FeaturesInterface
import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.experiments.nimbus.internal.FeatureManifestInterface
import org.mozilla.experiments.nimbus.internal.GeckoPref
import org.mozilla.experiments.nimbus.internal.PrefBranch

/**
 * Object to hold the application feature flags as exposed by Nimbus, and supported by
 * this version of the app.
 */
object FxNimbus : FeatureManifestInterface<FxNimbus.Features> {
    /**
     * Supplier of the SDK that holders read through. It yields null until initialize replaces it,
     * so any read before then has no SDK to consult. It is internal and mutable; initialize writes
     * it before touching any holder, so code in this module that reads it later sees the same
     * supplier the holders were given.
     */
    internal var getSdk: () -> FeaturesInterface? = { null }

    /**
     * The instance of the generated [Features] holding every feature.
     */
    override val features = Features()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so getSdk and
     * features exist before this block runs. Features() by itself creates no holder, because every
     * holder in it is built lazily.
     */
    init {
        // Runs once when the object is first accessed, so the imported Pdfjs,
        // AwesomebarSuggestionProvider and Messaging features already have their initializers
        // attached even if initialize is never called.
        reinitialize()
    }

    /**
     * Takes the SDK supplier and spreads it to every holder. Each features.x reference below goes
     * through a lazy delegate, so this call creates each holder listed in Features that has not
     * been created yet and then passes it the supplier. Calling it again replaces the supplier
     * everywhere, because every step is repeated with the new function.
     */
    override fun initialize(getSdk: () -> FeaturesInterface?) {
        // Stored first so that the object-level supplier matches the one each holder receives in
        // the calls that follow.
        this.getSdk = getSdk
            // First access to this lazy property builds its FeatureHolder; withSdk then gives that
            // holder the same supplier just stored. The 89 calls down to weeklyPrivacyNotification
            // follow the same alphabetical order as getFeature, invalidateCachedValues and the
            // Features class, which makes a missing entry easy to spot when comparing the lists.
            features.accountSyncDecoupleM1.withSdk(getSdk)
            features.addressbarFocusMode.withSdk(getSdk)
            features.adsClientForStories.withSdk(getSdk)
            features.alternativeAppLauncherIcon.withSdk(getSdk)
            features.appLinks.withSdk(getSdk)
            features.baselineFpp.withSdk(getSdk)
            features.collectionsToTabGroupsMigration.withSdk(getSdk)
            features.continuousOnboarding.withSdk(getSdk)
            features.customReviewPromptUi.withSdk(getSdk)
            features.defaultBottomToolbar.withSdk(getSdk)
            features.defaultBrowserPrompt.withSdk(getSdk)
            features.defaultExpandedToolbar.withSdk(getSdk)
            features.doh.withSdk(getSdk)
            features.downloadsCustomLocation.withSdk(getSdk)
            features.emailMasks.withSdk(getSdk)
            features.enablePopups.withSdk(getSdk)
            features.fingerprintingProtection.withSdk(getSdk)
            features.fission.withSdk(getSdk)
            features.fxSuggest.withSdk(getSdk)
            // This holder carries two Gecko preference bindings, one of them on PrefBranch.USER,
            // the only entry in this object that is not on PrefBranch.DEFAULT.
            features.geckoNimbusValidation.withSdk(getSdk)
            // glean is one of the two ids returned by coenrollingFeatureIds; its holder is handed
            // the supplier here like every other local holder.
            features.glean.withSdk(getSdk)
            features.googleLensIntegration.withSdk(getSdk)
            features.homepageAsNewTab.withSdk(getSdk)
            features.homepageCustomization.withSdk(getSdk)
            features.homepageHideFrecentTopSites.withSdk(getSdk)
            features.homepageOpeningScreenDefault.withSdk(getSdk)
            features.homepageTrendingRecentSearch.withSdk(getSdk)
            features.homepageWeatherWidget.withSdk(getSdk)
            features.homescreen.withSdk(getSdk)
            features.homescreenEdgeToEdgeBackground.withSdk(getSdk)
            features.importBookmarks.withSdk(getSdk)
            features.ipProtection.withSdk(getSdk)
            features.isolatedContentProcesses.withSdk(getSdk)
            features.javascript.withSdk(getSdk)
            features.junoOnboarding.withSdk(getSdk)
            features.listenToPage.withSdk(getSdk)
            // One of the five holders whose variables are bound to Gecko preferences; the same
            // binding appears under "lna-blocking" in geckoPrefsMap.
            features.lnaBlocking.withSdk(getSdk)
            features.longfox.withSdk(getSdk)
            features.marketingOnboardingCard.withSdk(getSdk)
            features.microsurveys.withSdk(getSdk)
            features.minimalAddressbar.withSdk(getSdk)
            // Binds three variables to Gecko preferences; geckoPrefsMap lists the same three names
            // and preference keys.
            features.networkingHappyEyeballs.withSdk(getSdk)
            // The id string behind this holder is "networkingBannedPorts", written in camel case,
            // unlike the hyphenated ids of the other holders.
            features.networkingBannedPorts.withSdk(getSdk)
            features.nimbusIsReady.withSdk(getSdk)
            features.nimbusValidation.withSdk(getSdk)
            features.oledTheme.withSdk(getSdk)
            features.onboarding.withSdk(getSdk)
            features.oneClickSearch.withSdk(getSdk)
            features.pairingSigninPrompt.withSdk(getSdk)
            // The pdfViewer holder is local to this object, while the pdfjs feature re-attached in
            // reinitialize lives in GeckoNimbus and receives the supplier through
            // GeckoNimbus.initialize instead.
            features.pdfViewer.withSdk(getSdk)
            features.pki.withSdk(getSdk)
            features.pqcrypto.withSdk(getSdk)
            features.privateBrowsingLock.withSdk(getSdk)
            features.privateModeAndStoriesEntryPoint.withSdk(getSdk)
            features.remoteSearchConfiguration.withSdk(getSdk)
            features.remoteTabManagement.withSdk(getSdk)
            features.safeBrowsingRealTime.withSdk(getSdk)
            features.safeBrowsingV5.withSdk(getSdk)
            features.sameDocumentNavigationOverridesLoadType.withSdk(getSdk)
            features.searchExtraParams.withSdk(getSdk)
            features.searchOptimizationOption.withSdk(getSdk)
            features.sentFromFirefox.withSdk(getSdk)
            features.setupChecklist.withSdk(getSdk)
            features.shakeToSummarize.withSdk(getSdk)
            features.showMoreShortcuts.withSdk(getSdk)
            features.splashScreen.withSdk(getSdk)
            features.suggestShippedDomains.withSdk(getSdk)
            features.suppressSponsoredTopSites.withSdk(getSdk)
            features.tabGroups.withSdk(getSdk)
            features.tabGroupsDragAndDrop.withSdk(getSdk)
            features.tabGroupsLiveReorder.withSdk(getSdk)
            features.tabGroupsOnboarding.withSdk(getSdk)
            features.tabGroupsStrip.withSdk(getSdk)
            features.tabGroupsUngroup.withSdk(getSdk)
            features.tabManagementEnhancements.withSdk(getSdk)
            features.tabReloadCover.withSdk(getSdk)
            features.tabStrip.withSdk(getSdk)
            features.termsOfUsePrompt.withSdk(getSdk)
            features.thirdPartyCookieBlocking.withSdk(getSdk)
            // Binds one variable to a Gecko preference, mirrored under
            // "tracking-protection-experimentation" in geckoPrefsMap.
            features.trackingProtectionExperimentation.withSdk(getSdk)
            features.translations.withSdk(getSdk)
            features.uninstallSurvey.withSdk(getSdk)
            features.universalEdgeToEdgeWallpapers.withSdk(getSdk)
            features.userCharacteristics.withSdk(getSdk)
            features.voiceSearchInDisplayMode.withSdk(getSdk)
            features.waybackMachine.withSdk(getSdk)
            // Binds one variable to a Gecko preference, mirrored under "webcompat-interventions"
            // in geckoPrefsMap.
            features.webcompatInterventions.withSdk(getSdk)
            features.webcompatReporterEnhancements.withSdk(getSdk)
            // Last local holder. A new feature needs a matching line here, a branch in getFeature,
            // a line in invalidateCachedValues and a property in Features; leaving out this line
            // would leave its holder without the supplier passed in, and leaving out the branch
            // would make getFeature return null for its id.
            features.weeklyPrivacyNotification.withSdk(getSdk)
        // Hands the same supplier to the GeckoNimbus module, whose features include the pdfjs
        // feature re-attached by reinitialize.
        GeckoNimbus.initialize(getSdk)
        // Hands the supplier to FxSuggestNimbus, which owns the awesomebarSuggestionProvider
        // feature.
        FxSuggestNimbus.initialize(getSdk)
        // Hands the supplier to FxNimbusMessaging, which owns the messaging feature; "messaging"
        // is one of the ids in coenrollingFeatureIds even though getFeature here does not return
        // it.
        FxNimbusMessaging.initialize(getSdk)
        // Runs after the three module calls above, so the Pdfjs, AwesomebarSuggestionProvider and
        // Messaging initializers are attached once more after those modules have received the new
        // supplier, in the same way init attached them at first access.
        this.reinitialize()
    }

    /**
     * Public, and called both from init and at the end of initialize. Each call passes a
     * constructor reference to withInitializer on a feature owned by another module, so the holder
     * in that module builds its value with the class named here. Repeated calls pass the same
     * references again.
     */
    fun reinitialize() {
        // Cause the features imported from other modules to (re)initialize themselves.
        GeckoNimbus.features.pdfjs.withInitializer(::Pdfjs)
        // Attaches AwesomebarSuggestionProvider as the initializer of the FxSuggestNimbus feature;
        // it is separate from this object's own fx-suggest holder.
        FxSuggestNimbus.features.awesomebarSuggestionProvider.withInitializer(::AwesomebarSuggestionProvider)
        // Attaches Messaging as the initializer of the messaging feature owned by
        // FxNimbusMessaging.
        FxNimbusMessaging.features.messaging.withInitializer(::Messaging)
    }

    /**
     * A list of the [GeckoPref] features and their associated preference names and [PrefBranch] values.
     */
    override fun geckoPrefsMap(): Map<String, Map<String, GeckoPref>> = mapOf(
        "gecko-nimbus-validation" to mapOf(
            "test-preference-2" to GeckoPref("gecko.nimbus.test.two", PrefBranch.USER),
            "test-preference" to GeckoPref("gecko.nimbus.test", PrefBranch.DEFAULT),
        ),
        "lna-blocking" to mapOf(
            "block-insecure-contexts" to GeckoPref("network.lna.block_insecure_contexts", PrefBranch.DEFAULT),
        ),
        "networking-happy-eyeballs" to mapOf(
            "resolution-delay" to GeckoPref("network.http.happy_eyeballs_resolution_delay", PrefBranch.DEFAULT),
            "enabled" to GeckoPref("network.http.happy_eyeballs_enabled", PrefBranch.DEFAULT),
            "connection-attempt-delay" to GeckoPref("network.http.happy_eyeballs_connection_attempt_delay", PrefBranch.DEFAULT),
        ),
        "tracking-protection-experimentation" to mapOf(
            "defer-annotation-enabled" to GeckoPref("privacy.trackingprotection.defer_annotation.enabled", PrefBranch.DEFAULT),
        ),
        "webcompat-interventions" to mapOf(
            "disabled-intervention-2060611" to GeckoPref("extensions.webcompat.disabled_interventions.2060611", PrefBranch.DEFAULT),
        ),
    )

    /**
     * The getter builds a new two-element list on each read. "glean" maps to a local holder
     * through getFeature, while "messaging" names the feature held by FxNimbusMessaging, which
     * getFeature here does not return.
     */
    override val coenrollingFeatureIds: List<String>
        get() = listOf("glean","messaging")

    /**
     * Resolves a feature id to its holder by exact, case-sensitive string comparison. For example,
     * "tab-groups" returns features.tabGroups, while "Tab-Groups", an empty string or an id owned
     * by another module such as "messaging" falls through to else and returns null. Reading a
     * branch also triggers that holder's lazy creation if no earlier call has done so.
     */
    override fun getFeature(featureId: String): FeatureHolder<*>? {
        // The ids here must match the strings passed to each FeatureHolder in Features;
        // "networkingBannedPorts" is matched in camel case, so "networking-banned-ports" returns
        // null.
        return when (featureId) {
            "account-sync-decouple-m1" -> features.accountSyncDecoupleM1
            "addressbar-focus-mode" -> features.addressbarFocusMode
            "ads-client-for-stories" -> features.adsClientForStories
            "alternative-app-launcher-icon" -> features.alternativeAppLauncherIcon
            "app-links" -> features.appLinks
            "baseline-fpp" -> features.baselineFpp
            "collections-to-tab-groups-migration" -> features.collectionsToTabGroupsMigration
            "continuous-onboarding" -> features.continuousOnboarding
            "custom-review-prompt-ui" -> features.customReviewPromptUi
            "default-bottom-toolbar" -> features.defaultBottomToolbar
            "default-browser-prompt" -> features.defaultBrowserPrompt
            "default-expanded-toolbar" -> features.defaultExpandedToolbar
            "doh" -> features.doh
            "downloads-custom-location" -> features.downloadsCustomLocation
            "email-masks" -> features.emailMasks
            "enable-popups" -> features.enablePopups
            "fingerprinting-protection" -> features.fingerprintingProtection
            "fission" -> features.fission
            "fx-suggest" -> features.fxSuggest
            "gecko-nimbus-validation" -> features.geckoNimbusValidation
            "glean" -> features.glean
            "google-lens-integration" -> features.googleLensIntegration
            "homepage-as-new-tab" -> features.homepageAsNewTab
            "homepage-customization" -> features.homepageCustomization
            "homepage-hide-frecent-top-sites" -> features.homepageHideFrecentTopSites
            "homepage-opening-screen-default" -> features.homepageOpeningScreenDefault
            "homepage-trending-recent-search" -> features.homepageTrendingRecentSearch
            "homepage-weather-widget" -> features.homepageWeatherWidget
            "homescreen" -> features.homescreen
            "homescreen-edge-to-edge-background" -> features.homescreenEdgeToEdgeBackground
            "import-bookmarks" -> features.importBookmarks
            "ip-protection" -> features.ipProtection
            "isolated-content-processes" -> features.isolatedContentProcesses
            "javascript" -> features.javascript
            "juno-onboarding" -> features.junoOnboarding
            "listen-to-page" -> features.listenToPage
            "lna-blocking" -> features.lnaBlocking
            "longfox" -> features.longfox
            "marketing-onboarding-card" -> features.marketingOnboardingCard
            "microsurveys" -> features.microsurveys
            "minimal-addressbar" -> features.minimalAddressbar
            "networking-happy-eyeballs" -> features.networkingHappyEyeballs
            "networkingBannedPorts" -> features.networkingBannedPorts
            "nimbus-is-ready" -> features.nimbusIsReady
            "nimbus-validation" -> features.nimbusValidation
            "oled-theme" -> features.oledTheme
            "onboarding" -> features.onboarding
            "one-click-search" -> features.oneClickSearch
            "pairing-signin-prompt" -> features.pairingSigninPrompt
            "pdf-viewer" -> features.pdfViewer
            "pki" -> features.pki
            "pqcrypto" -> features.pqcrypto
            "private-browsing-lock" -> features.privateBrowsingLock
            "private-mode-and-stories-entry-point" -> features.privateModeAndStoriesEntryPoint
            "remote-search-configuration" -> features.remoteSearchConfiguration
            "remote-tab-management" -> features.remoteTabManagement
            "safe-browsing-real-time" -> features.safeBrowsingRealTime
            "safe-browsing-v5" -> features.safeBrowsingV5
            "same-document-navigation-overrides-load-type" -> features.sameDocumentNavigationOverridesLoadType
            "search-extra-params" -> features.searchExtraParams
            "search-optimization-option" -> features.searchOptimizationOption
            "sent-from-firefox" -> features.sentFromFirefox
            "setup-checklist" -> features.setupChecklist
            "shake-to-summarize" -> features.shakeToSummarize
            "show-more-shortcuts" -> features.showMoreShortcuts
            "splash-screen" -> features.splashScreen
            "suggest-shipped-domains" -> features.suggestShippedDomains
            "suppress-sponsored-top-sites" -> features.suppressSponsoredTopSites
            "tab-groups" -> features.tabGroups
            "tab-groups-drag-and-drop" -> features.tabGroupsDragAndDrop
            "tab-groups-live-reorder" -> features.tabGroupsLiveReorder
            "tab-groups-onboarding" -> features.tabGroupsOnboarding
            "tab-groups-strip" -> features.tabGroupsStrip
            "tab-groups-ungroup" -> features.tabGroupsUngroup
            "tab-management-enhancements" -> features.tabManagementEnhancements
            "tab-reload-cover" -> features.tabReloadCover
            "tab-strip" -> features.tabStrip
            "terms-of-use-prompt" -> features.termsOfUsePrompt
            "third-party-cookie-blocking" -> features.thirdPartyCookieBlocking
            "tracking-protection-experimentation" -> features.trackingProtectionExperimentation
            "translations" -> features.translations
            "uninstall-survey" -> features.uninstallSurvey
            "universal-edge-to-edge-wallpapers" -> features.universalEdgeToEdgeWallpapers
            "user-characteristics" -> features.userCharacteristics
            "voice-search-in-display-mode" -> features.voiceSearchInDisplayMode
            "wayback-machine" -> features.waybackMachine
            "webcompat-interventions" -> features.webcompatInterventions
            "webcompat-reporter-enhancements" -> features.webcompatReporterEnhancements
            "weekly-privacy-notification" -> features.weeklyPrivacyNotification
            else -> null
        }
    }

    /**
     * Passes null to withCachedValue on each of the 89 local holders in the same order as
     * initialize, then asks the three imported modules to do the same for theirs. Like initialize,
     * touching every property creates any holder not yet built.
     */
    override fun invalidateCachedValues() {
            // Passing null here drops the value this holder stored through withCachedValue; the
            // other holder lines below repeat the step one feature at a time.
            features.accountSyncDecoupleM1.withCachedValue(null)
            features.addressbarFocusMode.withCachedValue(null)
            features.adsClientForStories.withCachedValue(null)
            features.alternativeAppLauncherIcon.withCachedValue(null)
            features.appLinks.withCachedValue(null)
            features.baselineFpp.withCachedValue(null)
            features.collectionsToTabGroupsMigration.withCachedValue(null)
            features.continuousOnboarding.withCachedValue(null)
            features.customReviewPromptUi.withCachedValue(null)
            features.defaultBottomToolbar.withCachedValue(null)
            features.defaultBrowserPrompt.withCachedValue(null)
            features.defaultExpandedToolbar.withCachedValue(null)
            features.doh.withCachedValue(null)
            features.downloadsCustomLocation.withCachedValue(null)
            features.emailMasks.withCachedValue(null)
            features.enablePopups.withCachedValue(null)
            features.fingerprintingProtection.withCachedValue(null)
            features.fission.withCachedValue(null)
            features.fxSuggest.withCachedValue(null)
            features.geckoNimbusValidation.withCachedValue(null)
            // The glean holder is cleared here along with the others, although its id is one of
            // the two returned by coenrollingFeatureIds.
            features.glean.withCachedValue(null)
            features.googleLensIntegration.withCachedValue(null)
            features.homepageAsNewTab.withCachedValue(null)
            features.homepageCustomization.withCachedValue(null)
            features.homepageHideFrecentTopSites.withCachedValue(null)
            features.homepageOpeningScreenDefault.withCachedValue(null)
            features.homepageTrendingRecentSearch.withCachedValue(null)
            features.homepageWeatherWidget.withCachedValue(null)
            features.homescreen.withCachedValue(null)
            features.homescreenEdgeToEdgeBackground.withCachedValue(null)
            features.importBookmarks.withCachedValue(null)
            features.ipProtection.withCachedValue(null)
            features.isolatedContentProcesses.withCachedValue(null)
            features.javascript.withCachedValue(null)
            features.junoOnboarding.withCachedValue(null)
            features.listenToPage.withCachedValue(null)
            features.lnaBlocking.withCachedValue(null)
            features.longfox.withCachedValue(null)
            features.marketingOnboardingCard.withCachedValue(null)
            features.microsurveys.withCachedValue(null)
            features.minimalAddressbar.withCachedValue(null)
            features.networkingHappyEyeballs.withCachedValue(null)
            // Cleared under its property name; the holder's id string is still
            // "networkingBannedPorts", so lookups by id are unaffected.
            features.networkingBannedPorts.withCachedValue(null)
            features.nimbusIsReady.withCachedValue(null)
            features.nimbusValidation.withCachedValue(null)
            features.oledTheme.withCachedValue(null)
            features.onboarding.withCachedValue(null)
            features.oneClickSearch.withCachedValue(null)
            features.pairingSigninPrompt.withCachedValue(null)
            features.pdfViewer.withCachedValue(null)
            features.pki.withCachedValue(null)
            features.pqcrypto.withCachedValue(null)
            features.privateBrowsingLock.withCachedValue(null)
            features.privateModeAndStoriesEntryPoint.withCachedValue(null)
            features.remoteSearchConfiguration.withCachedValue(null)
            features.remoteTabManagement.withCachedValue(null)
            features.safeBrowsingRealTime.withCachedValue(null)
            features.safeBrowsingV5.withCachedValue(null)
            features.sameDocumentNavigationOverridesLoadType.withCachedValue(null)
            features.searchExtraParams.withCachedValue(null)
            features.searchOptimizationOption.withCachedValue(null)
            features.sentFromFirefox.withCachedValue(null)
            features.setupChecklist.withCachedValue(null)
            features.shakeToSummarize.withCachedValue(null)
            features.showMoreShortcuts.withCachedValue(null)
            features.splashScreen.withCachedValue(null)
            features.suggestShippedDomains.withCachedValue(null)
            features.suppressSponsoredTopSites.withCachedValue(null)
            features.tabGroups.withCachedValue(null)
            features.tabGroupsDragAndDrop.withCachedValue(null)
            features.tabGroupsLiveReorder.withCachedValue(null)
            features.tabGroupsOnboarding.withCachedValue(null)
            features.tabGroupsStrip.withCachedValue(null)
            features.tabGroupsUngroup.withCachedValue(null)
            features.tabManagementEnhancements.withCachedValue(null)
            features.tabReloadCover.withCachedValue(null)
            features.tabStrip.withCachedValue(null)
            features.termsOfUsePrompt.withCachedValue(null)
            features.thirdPartyCookieBlocking.withCachedValue(null)
            features.trackingProtectionExperimentation.withCachedValue(null)
            features.translations.withCachedValue(null)
            features.uninstallSurvey.withCachedValue(null)
            features.universalEdgeToEdgeWallpapers.withCachedValue(null)
            features.userCharacteristics.withCachedValue(null)
            features.voiceSearchInDisplayMode.withCachedValue(null)
            features.waybackMachine.withCachedValue(null)
            features.webcompatInterventions.withCachedValue(null)
            features.webcompatReporterEnhancements.withCachedValue(null)
            // Last local holder; a feature added to Features without a line here keeps whatever
            // value it has cached when this method runs.
            features.weeklyPrivacyNotification.withCachedValue(null)
        // Delegates to GeckoNimbus, which holds the pdfjs feature; its holders are not reachable
        // through this object's features.
        GeckoNimbus.invalidateCachedValues()
        // Delegates to FxSuggestNimbus for the awesomebarSuggestionProvider feature.
        FxSuggestNimbus.invalidateCachedValues()
        // Delegates to FxNimbusMessaging, which owns the messaging feature named in
        // coenrollingFeatureIds.
        FxNimbusMessaging.invalidateCachedValues()
    }

    /**
     * Typesafe holders for the application features, each created lazily on first use.
     */
    class Features {
            /**
         * Feature Variables class for feature: accountSyncDecoupleM1.
         */
        val accountSyncDecoupleM1: FeatureHolder<AccountSyncDecoupleM1> by lazy {
        // Each holder has the same three arguments: the constructor reference the holder uses to
        // build its feature value, the id that getFeature and the SDK use for the feature, and a
        // map from variable names to Gecko preferences. Kotlin's lazy uses synchronized
        // initialization by default, so concurrent first reads share one holder. An empty map, as
        // here, means no variable of this feature is tied to a Gecko preference.
        FeatureHolder(
        ::AccountSyncDecoupleM1,
        "account-sync-decouple-m1",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: addressbarFocusMode.
         */
        val addressbarFocusMode: FeatureHolder<AddressbarFocusMode> by lazy {
        // Empty preference map, so geckoPrefsMap has no entry under "addressbar-focus-mode".
        FeatureHolder(
        ::AddressbarFocusMode,
        "addressbar-focus-mode",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: adsClientForStories.
         */
        val adsClientForStories: FeatureHolder<AdsClientForStories> by lazy {
        FeatureHolder(
        ::AdsClientForStories,
        "ads-client-for-stories",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: alternativeAppLauncherIcon.
         */
        val alternativeAppLauncherIcon: FeatureHolder<AlternativeAppLauncherIcon> by lazy {
        FeatureHolder(
        ::AlternativeAppLauncherIcon,
        "alternative-app-launcher-icon",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: appLinks.
         */
        val appLinks: FeatureHolder<AppLinks> by lazy {
        FeatureHolder(
        ::AppLinks,
        "app-links",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: baselineFpp.
         */
        val baselineFpp: FeatureHolder<BaselineFpp> by lazy {
        FeatureHolder(
        ::BaselineFpp,
        "baseline-fpp",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: collectionsToTabGroupsMigration.
         */
        val collectionsToTabGroupsMigration: FeatureHolder<CollectionsToTabGroupsMigration> by lazy {
        FeatureHolder(
        ::CollectionsToTabGroupsMigration,
        "collections-to-tab-groups-migration",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: continuousOnboarding.
         */
        val continuousOnboarding: FeatureHolder<ContinuousOnboarding> by lazy {
        FeatureHolder(
        ::ContinuousOnboarding,
        "continuous-onboarding",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: customReviewPromptUi.
         */
        val customReviewPromptUi: FeatureHolder<CustomReviewPromptUi> by lazy {
        FeatureHolder(
        ::CustomReviewPromptUi,
        "custom-review-prompt-ui",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: defaultBottomToolbar.
         */
        val defaultBottomToolbar: FeatureHolder<DefaultBottomToolbar> by lazy {
        FeatureHolder(
        ::DefaultBottomToolbar,
        "default-bottom-toolbar",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: defaultBrowserPrompt.
         */
        val defaultBrowserPrompt: FeatureHolder<DefaultBrowserPrompt> by lazy {
        FeatureHolder(
        ::DefaultBrowserPrompt,
        "default-browser-prompt",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: defaultExpandedToolbar.
         */
        val defaultExpandedToolbar: FeatureHolder<DefaultExpandedToolbar> by lazy {
        FeatureHolder(
        ::DefaultExpandedToolbar,
        "default-expanded-toolbar",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: doh.
         */
        val doh: FeatureHolder<Doh> by lazy {
        // The shortest id in the set; getFeature matches it exactly as "doh".
        FeatureHolder(
        ::Doh,
        "doh",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: downloadsCustomLocation.
         */
        val downloadsCustomLocation: FeatureHolder<DownloadsCustomLocation> by lazy {
        FeatureHolder(
        ::DownloadsCustomLocation,
        "downloads-custom-location",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: emailMasks.
         */
        val emailMasks: FeatureHolder<EmailMasks> by lazy {
        FeatureHolder(
        ::EmailMasks,
        "email-masks",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: enablePopups.
         */
        val enablePopups: FeatureHolder<EnablePopups> by lazy {
        FeatureHolder(
        ::EnablePopups,
        "enable-popups",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: fingerprintingProtection.
         */
        val fingerprintingProtection: FeatureHolder<FingerprintingProtection> by lazy {
        FeatureHolder(
        ::FingerprintingProtection,
        "fingerprinting-protection",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: fission.
         */
        val fission: FeatureHolder<Fission> by lazy {
        FeatureHolder(
        ::Fission,
        "fission",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: fxSuggest.
         */
        val fxSuggest: FeatureHolder<FxSuggest> by lazy {
        // This holder is registered under "fx-suggest" and belongs to this object; the
        // FxSuggestNimbus feature given an initializer in reinitialize is a different holder in
        // that module.
        FeatureHolder(
        ::FxSuggest,
        "fx-suggest",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: geckoNimbusValidation.
         */
        val geckoNimbusValidation: FeatureHolder<GeckoNimbusValidation> by lazy {
        // First of five holders with a non-empty preference map. The two entries match the
        // "gecko-nimbus-validation" block in geckoPrefsMap entry for entry: "test-preference-2" is
        // bound to "gecko.nimbus.test.two" on PrefBranch.USER and "test-preference" to
        // "gecko.nimbus.test" on PrefBranch.DEFAULT. Changing one list without the other would
        // make the holder and geckoPrefsMap disagree.
        FeatureHolder(
        ::GeckoNimbusValidation,
        "gecko-nimbus-validation",
        mapOf(
                    "test-preference-2" to GeckoPref("gecko.nimbus.test.two", PrefBranch.USER),

            "test-preference" to GeckoPref("gecko.nimbus.test", PrefBranch.DEFAULT),
                ),
        )
    }

            /**
         * Feature Variables class for feature: glean.
         */
        val glean: FeatureHolder<Glean> by lazy {
        // Registered as "glean", one of the two ids listed in coenrollingFeatureIds; its
        // preference map is empty.
        FeatureHolder(
        ::Glean,
        "glean",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: googleLensIntegration.
         */
        val googleLensIntegration: FeatureHolder<GoogleLensIntegration> by lazy {
        FeatureHolder(
        ::GoogleLensIntegration,
        "google-lens-integration",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homepageAsNewTab.
         */
        val homepageAsNewTab: FeatureHolder<HomepageAsNewTab> by lazy {
        FeatureHolder(
        ::HomepageAsNewTab,
        "homepage-as-new-tab",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homepageCustomization.
         */
        val homepageCustomization: FeatureHolder<HomepageCustomization> by lazy {
        FeatureHolder(
        ::HomepageCustomization,
        "homepage-customization",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homepageHideFrecentTopSites.
         */
        val homepageHideFrecentTopSites: FeatureHolder<HomepageHideFrecentTopSites> by lazy {
        FeatureHolder(
        ::HomepageHideFrecentTopSites,
        "homepage-hide-frecent-top-sites",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homepageOpeningScreenDefault.
         */
        val homepageOpeningScreenDefault: FeatureHolder<HomepageOpeningScreenDefault> by lazy {
        FeatureHolder(
        ::HomepageOpeningScreenDefault,
        "homepage-opening-screen-default",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homepageTrendingRecentSearch.
         */
        val homepageTrendingRecentSearch: FeatureHolder<HomepageTrendingRecentSearch> by lazy {
        FeatureHolder(
        ::HomepageTrendingRecentSearch,
        "homepage-trending-recent-search",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homepageWeatherWidget.
         */
        val homepageWeatherWidget: FeatureHolder<HomepageWeatherWidget> by lazy {
        FeatureHolder(
        ::HomepageWeatherWidget,
        "homepage-weather-widget",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homescreen.
         */
        val homescreen: FeatureHolder<Homescreen> by lazy {
        // Registered under the single-word id "homescreen"; "homescreen-edge-to-edge-background"
        // is a different holder with its own id.
        FeatureHolder(
        ::Homescreen,
        "homescreen",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: homescreenEdgeToEdgeBackground.
         */
        val homescreenEdgeToEdgeBackground: FeatureHolder<HomescreenEdgeToEdgeBackground> by lazy {
        FeatureHolder(
        ::HomescreenEdgeToEdgeBackground,
        "homescreen-edge-to-edge-background",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: importBookmarks.
         */
        val importBookmarks: FeatureHolder<ImportBookmarks> by lazy {
        FeatureHolder(
        ::ImportBookmarks,
        "import-bookmarks",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: ipProtection.
         */
        val ipProtection: FeatureHolder<IpProtection> by lazy {
        FeatureHolder(
        ::IpProtection,
        "ip-protection",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: isolatedContentProcesses.
         */
        val isolatedContentProcesses: FeatureHolder<IsolatedContentProcesses> by lazy {
        FeatureHolder(
        ::IsolatedContentProcesses,
        "isolated-content-processes",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: javascript.
         */
        val javascript: FeatureHolder<Javascript> by lazy {
        FeatureHolder(
        ::Javascript,
        "javascript",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: junoOnboarding.
         */
        val junoOnboarding: FeatureHolder<JunoOnboarding> by lazy {
        FeatureHolder(
        ::JunoOnboarding,
        "juno-onboarding",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: listenToPage.
         */
        val listenToPage: FeatureHolder<ListenToPage> by lazy {
        FeatureHolder(
        ::ListenToPage,
        "listen-to-page",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: lnaBlocking.
         */
        val lnaBlocking: FeatureHolder<LnaBlocking> by lazy {
        // Binds the variable "block-insecure-contexts" to "network.lna.block_insecure_contexts" on
        // PrefBranch.DEFAULT. geckoPrefsMap()["lna-blocking"] returns a map with this same single
        // entry.
        FeatureHolder(
        ::LnaBlocking,
        "lna-blocking",
        mapOf(
                    "block-insecure-contexts" to GeckoPref("network.lna.block_insecure_contexts", PrefBranch.DEFAULT),
                ),
        )
    }

            /**
         * Feature Variables class for feature: longfox.
         */
        val longfox: FeatureHolder<Longfox> by lazy {
        FeatureHolder(
        ::Longfox,
        "longfox",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: marketingOnboardingCard.
         */
        val marketingOnboardingCard: FeatureHolder<MarketingOnboardingCard> by lazy {
        FeatureHolder(
        ::MarketingOnboardingCard,
        "marketing-onboarding-card",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: microsurveys.
         */
        val microsurveys: FeatureHolder<Microsurveys> by lazy {
        FeatureHolder(
        ::Microsurveys,
        "microsurveys",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: minimalAddressbar.
         */
        val minimalAddressbar: FeatureHolder<MinimalAddressbar> by lazy {
        FeatureHolder(
        ::MinimalAddressbar,
        "minimal-addressbar",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: networkingHappyEyeballs.
         */
        val networkingHappyEyeballs: FeatureHolder<NetworkingHappyEyeballs> by lazy {
        // Binds three variables, each on PrefBranch.DEFAULT. For example, the variable "enabled"
        // maps to "network.http.happy_eyeballs_enabled", and
        // geckoPrefsMap()["networking-happy-eyeballs"]?.get("enabled") yields a GeckoPref built
        // from the same two values.
        FeatureHolder(
        ::NetworkingHappyEyeballs,
        "networking-happy-eyeballs",
        mapOf(
                    "resolution-delay" to GeckoPref("network.http.happy_eyeballs_resolution_delay", PrefBranch.DEFAULT),

            "enabled" to GeckoPref("network.http.happy_eyeballs_enabled", PrefBranch.DEFAULT),

            "connection-attempt-delay" to GeckoPref("network.http.happy_eyeballs_connection_attempt_delay", PrefBranch.DEFAULT),
                ),
        )
    }

            /**
         * Feature Variables class for feature: networkingBannedPorts.
         */
        val networkingBannedPorts: FeatureHolder<NetworkingBannedPorts> by lazy {
        // Registered under "networkingBannedPorts" rather than a hyphenated id; the getFeature
        // branch, the string here and any SDK lookup must use exactly this spelling.
        FeatureHolder(
        ::NetworkingBannedPorts,
        "networkingBannedPorts",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: nimbusIsReady.
         */
        val nimbusIsReady: FeatureHolder<NimbusIsReady> by lazy {
        FeatureHolder(
        ::NimbusIsReady,
        "nimbus-is-ready",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: nimbusValidation.
         */
        val nimbusValidation: FeatureHolder<NimbusValidation> by lazy {
        // Registered as "nimbus-validation"; "gecko-nimbus-validation" is a separate holder and is
        // the one carrying Gecko preference bindings.
        FeatureHolder(
        ::NimbusValidation,
        "nimbus-validation",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: oledTheme.
         */
        val oledTheme: FeatureHolder<OledTheme> by lazy {
        FeatureHolder(
        ::OledTheme,
        "oled-theme",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: onboarding.
         */
        val onboarding: FeatureHolder<Onboarding> by lazy {
        FeatureHolder(
        ::Onboarding,
        "onboarding",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: oneClickSearch.
         */
        val oneClickSearch: FeatureHolder<OneClickSearch> by lazy {
        FeatureHolder(
        ::OneClickSearch,
        "one-click-search",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: pairingSigninPrompt.
         */
        val pairingSigninPrompt: FeatureHolder<PairingSigninPrompt> by lazy {
        FeatureHolder(
        ::PairingSigninPrompt,
        "pairing-signin-prompt",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: pdfViewer.
         */
        val pdfViewer: FeatureHolder<PdfViewer> by lazy {
        // Registered as "pdf-viewer" in this object; the pdfjs feature handled in reinitialize is
        // held by GeckoNimbus, not here.
        FeatureHolder(
        ::PdfViewer,
        "pdf-viewer",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: pki.
         */
        val pki: FeatureHolder<Pki> by lazy {
        FeatureHolder(
        ::Pki,
        "pki",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: pqcrypto.
         */
        val pqcrypto: FeatureHolder<Pqcrypto> by lazy {
        FeatureHolder(
        ::Pqcrypto,
        "pqcrypto",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: privateBrowsingLock.
         */
        val privateBrowsingLock: FeatureHolder<PrivateBrowsingLock> by lazy {
        FeatureHolder(
        ::PrivateBrowsingLock,
        "private-browsing-lock",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: privateModeAndStoriesEntryPoint.
         */
        val privateModeAndStoriesEntryPoint: FeatureHolder<PrivateModeAndStoriesEntryPoint> by lazy {
        FeatureHolder(
        ::PrivateModeAndStoriesEntryPoint,
        "private-mode-and-stories-entry-point",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: remoteSearchConfiguration.
         */
        val remoteSearchConfiguration: FeatureHolder<RemoteSearchConfiguration> by lazy {
        FeatureHolder(
        ::RemoteSearchConfiguration,
        "remote-search-configuration",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: remoteTabManagement.
         */
        val remoteTabManagement: FeatureHolder<RemoteTabManagement> by lazy {
        FeatureHolder(
        ::RemoteTabManagement,
        "remote-tab-management",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: safeBrowsingRealTime.
         */
        val safeBrowsingRealTime: FeatureHolder<SafeBrowsingRealTime> by lazy {
        FeatureHolder(
        ::SafeBrowsingRealTime,
        "safe-browsing-real-time",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: safeBrowsingV5.
         */
        val safeBrowsingV5: FeatureHolder<SafeBrowsingV5> by lazy {
        FeatureHolder(
        ::SafeBrowsingV5,
        "safe-browsing-v5",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: sameDocumentNavigationOverridesLoadType.
         */
        val sameDocumentNavigationOverridesLoadType: FeatureHolder<SameDocumentNavigationOverridesLoadType> by lazy {
        FeatureHolder(
        ::SameDocumentNavigationOverridesLoadType,
        "same-document-navigation-overrides-load-type",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: searchExtraParams.
         */
        val searchExtraParams: FeatureHolder<SearchExtraParams> by lazy {
        FeatureHolder(
        ::SearchExtraParams,
        "search-extra-params",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: searchOptimizationOption.
         */
        val searchOptimizationOption: FeatureHolder<SearchOptimizationOption> by lazy {
        FeatureHolder(
        ::SearchOptimizationOption,
        "search-optimization-option",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: sentFromFirefox.
         */
        val sentFromFirefox: FeatureHolder<SentFromFirefox> by lazy {
        FeatureHolder(
        ::SentFromFirefox,
        "sent-from-firefox",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: setupChecklist.
         */
        val setupChecklist: FeatureHolder<SetupChecklist> by lazy {
        FeatureHolder(
        ::SetupChecklist,
        "setup-checklist",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: shakeToSummarize.
         */
        val shakeToSummarize: FeatureHolder<ShakeToSummarize> by lazy {
        FeatureHolder(
        ::ShakeToSummarize,
        "shake-to-summarize",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: showMoreShortcuts.
         */
        val showMoreShortcuts: FeatureHolder<ShowMoreShortcuts> by lazy {
        FeatureHolder(
        ::ShowMoreShortcuts,
        "show-more-shortcuts",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: splashScreen.
         */
        val splashScreen: FeatureHolder<SplashScreen> by lazy {
        FeatureHolder(
        ::SplashScreen,
        "splash-screen",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: suggestShippedDomains.
         */
        val suggestShippedDomains: FeatureHolder<SuggestShippedDomains> by lazy {
        FeatureHolder(
        ::SuggestShippedDomains,
        "suggest-shipped-domains",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: suppressSponsoredTopSites.
         */
        val suppressSponsoredTopSites: FeatureHolder<SuppressSponsoredTopSites> by lazy {
        FeatureHolder(
        ::SuppressSponsoredTopSites,
        "suppress-sponsored-top-sites",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabGroups.
         */
        val tabGroups: FeatureHolder<TabGroups> by lazy {
        // "tab-groups" is its own id; the other tab-group holders below each use a longer id that
        // only begins with the same words, and getFeature does not match ids by prefix.
        FeatureHolder(
        ::TabGroups,
        "tab-groups",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabGroupsDragAndDrop.
         */
        val tabGroupsDragAndDrop: FeatureHolder<TabGroupsDragAndDrop> by lazy {
        FeatureHolder(
        ::TabGroupsDragAndDrop,
        "tab-groups-drag-and-drop",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabGroupsLiveReorder.
         */
        val tabGroupsLiveReorder: FeatureHolder<TabGroupsLiveReorder> by lazy {
        FeatureHolder(
        ::TabGroupsLiveReorder,
        "tab-groups-live-reorder",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabGroupsOnboarding.
         */
        val tabGroupsOnboarding: FeatureHolder<TabGroupsOnboarding> by lazy {
        FeatureHolder(
        ::TabGroupsOnboarding,
        "tab-groups-onboarding",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabGroupsStrip.
         */
        val tabGroupsStrip: FeatureHolder<TabGroupsStrip> by lazy {
        FeatureHolder(
        ::TabGroupsStrip,
        "tab-groups-strip",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabGroupsUngroup.
         */
        val tabGroupsUngroup: FeatureHolder<TabGroupsUngroup> by lazy {
        FeatureHolder(
        ::TabGroupsUngroup,
        "tab-groups-ungroup",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabManagementEnhancements.
         */
        val tabManagementEnhancements: FeatureHolder<TabManagementEnhancements> by lazy {
        FeatureHolder(
        ::TabManagementEnhancements,
        "tab-management-enhancements",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabReloadCover.
         */
        val tabReloadCover: FeatureHolder<TabReloadCover> by lazy {
        FeatureHolder(
        ::TabReloadCover,
        "tab-reload-cover",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: tabStrip.
         */
        val tabStrip: FeatureHolder<TabStrip> by lazy {
        FeatureHolder(
        ::TabStrip,
        "tab-strip",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: termsOfUsePrompt.
         */
        val termsOfUsePrompt: FeatureHolder<TermsOfUsePrompt> by lazy {
        FeatureHolder(
        ::TermsOfUsePrompt,
        "terms-of-use-prompt",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: thirdPartyCookieBlocking.
         */
        val thirdPartyCookieBlocking: FeatureHolder<ThirdPartyCookieBlocking> by lazy {
        FeatureHolder(
        ::ThirdPartyCookieBlocking,
        "third-party-cookie-blocking",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: trackingProtectionExperimentation.
         */
        val trackingProtectionExperimentation: FeatureHolder<TrackingProtectionExperimentation> by lazy {
        // Binds "defer-annotation-enabled" to
        // "privacy.trackingprotection.defer_annotation.enabled" on PrefBranch.DEFAULT, the same
        // pair listed under "tracking-protection-experimentation" in geckoPrefsMap.
        FeatureHolder(
        ::TrackingProtectionExperimentation,
        "tracking-protection-experimentation",
        mapOf(
                    "defer-annotation-enabled" to GeckoPref("privacy.trackingprotection.defer_annotation.enabled", PrefBranch.DEFAULT),
                ),
        )
    }

            /**
         * Feature Variables class for feature: translations.
         */
        val translations: FeatureHolder<Translations> by lazy {
        FeatureHolder(
        ::Translations,
        "translations",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: uninstallSurvey.
         */
        val uninstallSurvey: FeatureHolder<UninstallSurvey> by lazy {
        FeatureHolder(
        ::UninstallSurvey,
        "uninstall-survey",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: universalEdgeToEdgeWallpapers.
         */
        val universalEdgeToEdgeWallpapers: FeatureHolder<UniversalEdgeToEdgeWallpapers> by lazy {
        FeatureHolder(
        ::UniversalEdgeToEdgeWallpapers,
        "universal-edge-to-edge-wallpapers",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: userCharacteristics.
         */
        val userCharacteristics: FeatureHolder<UserCharacteristics> by lazy {
        FeatureHolder(
        ::UserCharacteristics,
        "user-characteristics",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: voiceSearchInDisplayMode.
         */
        val voiceSearchInDisplayMode: FeatureHolder<VoiceSearchInDisplayMode> by lazy {
        FeatureHolder(
        ::VoiceSearchInDisplayMode,
        "voice-search-in-display-mode",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: waybackMachine.
         */
        val waybackMachine: FeatureHolder<WaybackMachine> by lazy {
        FeatureHolder(
        ::WaybackMachine,
        "wayback-machine",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: webcompatInterventions.
         */
        val webcompatInterventions: FeatureHolder<WebcompatInterventions> by lazy {
        // Binds "disabled-intervention-2060611" to
        // "extensions.webcompat.disabled_interventions.2060611" on PrefBranch.DEFAULT; the
        // variable name and preference key must stay identical to the "webcompat-interventions"
        // block in geckoPrefsMap.
        FeatureHolder(
        ::WebcompatInterventions,
        "webcompat-interventions",
        mapOf(
                    "disabled-intervention-2060611" to GeckoPref("extensions.webcompat.disabled_interventions.2060611", PrefBranch.DEFAULT),
                ),
        )
    }

            /**
         * Feature Variables class for feature: webcompatReporterEnhancements.
         */
        val webcompatReporterEnhancements: FeatureHolder<WebcompatReporterEnhancements> by lazy {
        // Empty preference map; "webcompat-reporter-enhancements" is a separate holder from
        // webcompat-interventions and has no entry in geckoPrefsMap.
        FeatureHolder(
        ::WebcompatReporterEnhancements,
        "webcompat-reporter-enhancements",
        mapOf(
                ),
        )
    }

            /**
         * Feature Variables class for feature: weeklyPrivacyNotification.
         */
        val weeklyPrivacyNotification: FeatureHolder<WeeklyPrivacyNotification> by lazy {
        // Last holder in Features and last entry in initialize, getFeature and
        // invalidateCachedValues; a new holder needs its property here and an entry in each of
        // those three methods.
        FeatureHolder(
        ::WeeklyPrivacyNotification,
        "weekly-privacy-notification",
        mapOf(
                ),
        )
    }

    }
}
