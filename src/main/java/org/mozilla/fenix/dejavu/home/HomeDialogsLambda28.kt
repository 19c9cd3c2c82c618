/*
 * Depending on kind, writes null or true into a Compose MutableState, or assembles and returns a
 * configured Nimbus API. The Nimbus path reads the app settings several times. First it builds a
 * JSON of custom targeting attributes. Then it clears the first-run flag. Then it resolves the
 * language and gathers install, sponsorship, privacy, notification and add-on facts into a
 * RecordedNimbusContext. Both the attributes and the recorded context use the first-run value read
 * before clearing, so only the call that finds the flag set reports true. The built API has its
 * readiness recorded and experiment and rollout participation switched off before it is returned.
 */
package org.mozilla.fenix.dejavu.home

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Process
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.ConfigurationCompat
import java.io.File
import java.util.Locale
import mozilla.appservices.remotesettings.RemoteSettingsService
import mozilla.components.concept.engine.Engine
import mozilla.components.service.nimbus.NimbusApi
import mozilla.components.service.nimbus.NimbusBuilder
import mozilla.components.support.base.R
import mozilla.components.support.base.ext.isNotificationChannelEnabled
import mozilla.components.support.locale.LocaleManager
import mozilla.components.support.locale.toLocale
import mozilla.components.support.utils.ext.packageManagerCompatHelper
import org.json.JSONObject
import org.mozilla.experiments.nimbus.AbstractNimbusBuilder
import org.mozilla.experiments.nimbus.NimbusAppInfo
import org.mozilla.experiments.nimbus.internal.getCalculatedAttributes
import org.mozilla.fenix.components.NimbusComponents
import org.mozilla.fenix.experiments.EVENT_QUERIES
import org.mozilla.fenix.experiments.NimbusSetupErrorReporter
import org.mozilla.fenix.experiments.NimbusSetupLambda0
import org.mozilla.fenix.experiments.RecordedNimbusContext
import org.mozilla.fenix.experiments.RecordedNimbusContextIsAiBlocked
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.home.pocket.ContentRecommendationsFeatureHelper
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.perf.runBlockingIncrement
import org.mozilla.fenix.termsofuse.experimentation.utils.DefaultTermsOfUseDataProvider
import org.mozilla.fenix.termsofuse.experimentation.utils.supportedSponsoredShortcutsLocales
import org.mozilla.fenix.termsofuse.experimentation.utils.supportedSponsoredStoriesLocales
import org.mozilla.fenix.utils.isLargeScreenSize

/**
 * Kind 0 clears the given state, kind 1 sets it to true and kind 2 creates the Nimbus SDK.
 */
class HomeDialogsLambda28 : () -> Any? {
    /**
     * Selects the branch in invoke; the Nimbus constructor always sets 2, while the state
     * constructor stores whatever value it is given.
     */
    val kind: Byte
    /**
     * Holds either a MutableState or NimbusComponents, and invoke casts it according to kind.
     */
    val target: Any

    constructor(components: NimbusComponents, service: RemoteSettingsService) {
        kind = 2
        target = components
    }

    /**
     * Any kind other than 0 or 1 takes the Nimbus branch, which needs a NimbusComponents target,
     * so only 0 and 1 fit a state.
     */
    constructor(state: MutableState<*>, kind: Byte) {
        this.kind = kind
        target = state
    }

    /**
     * The star-projected state is cast to MutableState<Any?> so that null or true can be written
     * into it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The state kinds return Unit, and the Nimbus branch returns the built NimbusApi.
        when (kind.toInt()) {
            0 -> {
                (target as MutableState<Any?>).value = null
                return Unit
            }
            1 -> {
                (target as MutableState<Any?>).value = true
                return Unit
            }
            else -> {
                val components = target as NimbusComponents
                val context = components.context
                val settings = context.components.settings
                val geckoPrefHandler = components.geckoPrefHandler

                // Custom targeting attributes handed to Nimbus.
                val attributeSettings = context.components.settings
                // This is read before the flag is cleared below, so on a first run is_first_run is
                // true and isFirstRun is the string "true".
                val isFirstRun = attributeSettings.isFirstNimbusRun
                val customAttributes = JSONObject(
                    mapOf(
                        "is_first_run" to isFirstRun,
                        "install_referrer_response_utm_source" to attributeSettings.utmSource,
                        "install_referrer_response_utm_medium" to attributeSettings.utmMedium,
                        "install_referrer_response_utm_campaign" to attributeSettings.utmCampaign,
                        "install_referrer_response_utm_term" to attributeSettings.utmTerm,
                        "install_referrer_response_utm_content" to attributeSettings.utmContent,
                        "number_of_app_launches" to attributeSettings.numberOfAppLaunches,
                        "is_large_device" to context.isLargeScreenSize(),
                        "isFirstRun" to isFirstRun.toString(),
                        "device_manufacturer" to Build.MANUFACTURER,
                        "device_model" to Build.MODEL,
                    ),
                )

                // The flag is cleared only after this read, so this call still sees true and every
                // later call sees false.
                val isFirstNimbusRun = settings.isFirstNimbusRun
                if (isFirstNimbusRun) {
                    settings.isFirstNimbusRun = false
                }

                // Context recorded for Nimbus targeting.
                val contextSettings = context.components.settings
                // When no locale is cached yet and the process is not isolated, the tag is loaded
                // from the locale manager's preferences and cached in
                // LocaleManager.Storage.currentLocal, so later calls skip the read; the tag may
                // still be null.
                val storedLocale = if (LocaleManager.Storage.currentLocal == null && !Process.isIsolated()) {
                    val preferences = context.getSharedPreferences(
                        "mozac_support_base_locale_manager_preference",
                        Context.MODE_PRIVATE,
                    )
                    val localeTag = preferences.getString(
                        context.getString(R.string.mozac_support_base_locale_preference_key_locale),
                        null,
                    )
                    LocaleManager.Storage.currentLocal = localeTag
                    localeTag
                } else {
                    LocaleManager.Storage.currentLocal
                }
                val locale = storedLocale?.toLocale()
                // Without a stored locale, this falls back to the first system locale, then to
                // Locale.getDefault(); the resulting tag drives the sponsored-locale checks below.
                val languageTag = locale?.toLanguageTag()
                    ?: (
                        ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                            ?: Locale.getDefault()
                        ).toLanguageTag()
                val termsOfUseDataProvider = DefaultTermsOfUseDataProvider(contextSettings)
                val packageInfo = context.packageManagerCompatHelper.getPackageInfoCompat(0, context.packageName)
                val deviceLanguageTag = Locale.getDefault().toLanguageTag()
                // The directory sits under the app's data dir and is passed, with the first
                // install time and the device language, to getCalculatedAttributes. That call
                // supplies days since install and update, language and region.
                val nimbusDataDir = File(context.applicationInfo.dataDir, "nimbus_data")
                val calculatedAttributes = getCalculatedAttributes(
                    packageInfo.firstInstallTime,
                    nimbusDataDir.path,
                    deviceLanguageTag,
                )
                val isAiBlocked = runBlockingIncrement(RecordedNimbusContextIsAiBlocked(context, null))
                val notificationManager = NotificationManagerCompat.from(context)
                // Because && binds tighter than ||, with contile and top sites on, content counts
                // as enabled when recommendations are off, or when they are on and both Pocket
                // sponsored stories and recommendations are shown.
                val sponsoredContentEnabled = contextSettings.showContileFeature &&
                    contextSettings.showTopSitesFeature &&
                    (
                        !ContentRecommendationsFeatureHelper.isContentRecommendationsFeatureEnabled(context) ||
                            contextSettings.showPocketSponsoredStories &&
                            contextSettings.showPocketRecommendationsFeature
                        )
                // Each comma-separated entry is trimmed: "a, b" yields ["a", "b"], and an empty
                // setting yields a list holding one empty string.
                val installedAddons = contextSettings.installedAddonsList.split(",").map { it.trim() }

                // Counts the groups of settings that the user changed from their defaults.
                val touSettings = termsOfUseDataProvider.settings
                val useStrictTrackingProtection = touSettings.useStrictTrackingProtection
                val shouldEnableGlobalPrivacyControl = touSettings.shouldEnableGlobalPrivacyControl
                val dohSettingsMode = touSettings.getDohSettingsMode()
                // Only the increased and max DoH modes count as a change.
                val dohEnabled = dohSettingsMode == Engine.DohSettingsMode.INCREASED ||
                    dohSettingsMode == Engine.DohSettingsMode.MAX
                val httpsOnlyEnabled = touSettings.getHttpsOnlyMode() != Engine.HttpsOnlyMode.DISABLED
                // Any one of these four options counts the whole privacy group once.
                val privacySettingsChanged = useStrictTrackingProtection || shouldEnableGlobalPrivacyControl ||
                    dohEnabled || httpsOnlyEnabled
                // Hiding shortcuts or stories only counts when the language tag is in the matching
                // supported list.
                val sponsoredShortcutsDisabled = languageTag in supportedSponsoredShortcutsLocales &&
                    (!touSettings.showContileFeature || !touSettings.showTopSitesFeature)
                val sponsoredStoriesDisabled = languageTag in supportedSponsoredStoriesLocales &&
                    (!touSettings.showPocketSponsoredStories || !touSettings.showPocketRecommendationsFeature)
                // The count ranges from 0 to 2, one per changed group. For example, strict
                // protection plus hidden sponsored stories in a supported locale gives 1 + 1 = 2,
                // while all four privacy options alone give 1.
                val changedSettingsCount = (if (privacySettingsChanged) 1 else 0) +
                    (if (sponsoredShortcutsDisabled || sponsoredStoriesDisabled) 1 else 0)

                // Any exception from the notification manager is recorded as notifications
                // disabled.
                val notificationsEnabled = try {
                    notificationManager.areNotificationsEnabled()
                } catch (e: Exception) {
                    false
                }
                val notificationChannelEnabled = notificationManager.isNotificationChannelEnabled()
                val recordedContext = RecordedNimbusContext(
                    isFirstNimbusRun,
                    EVENT_QUERIES,
                    contextSettings.utmSource,
                    contextSettings.utmMedium,
                    contextSettings.utmCampaign,
                    contextSettings.utmTerm,
                    contextSettings.utmContent,
                    packageInfo.versionName,
                    deviceLanguageTag,
                    calculatedAttributes.daysSinceInstall,
                    calculatedAttributes.daysSinceUpdate,
                    calculatedAttributes.language,
                    calculatedAttributes.region,
                    contextSettings.hasAcceptedTermsOfService,
                    sponsoredContentEnabled,
                    installedAddons,
                    changedSettingsCount,
                    isAiBlocked,
                    notificationsEnabled,
                    notificationChannelEnabled,
                )

                val appInfo = NimbusAppInfo(customAttributes)
                val builder: AbstractNimbusBuilder<NimbusApi> = NimbusBuilder(context)
                // All builder fields are set before build; isFirstRun uses the value read before
                // the flag was cleared.
                builder.url = null
                builder.errorReporter = NimbusSetupErrorReporter(context)
                builder.timeoutLoadingExperiment = 200L
                builder.sharedPreferences = settings.preferences
                builder.isFirstRun = isFirstNimbusRun
                builder.featureManifest = FxNimbus
                builder.onFetchCallback = NimbusSetupLambda0(settings, 0)
                builder.recordedContext = recordedContext
                builder.geckoPrefHandler = geckoPrefHandler
                val api = builder.build(appInfo, null)
                // Readiness is recorded with the event count from the nimbusIsReady feature's
                // current value.
                api.recordIsReady(FxNimbus.features.nimbusIsReady.value().eventCount)
                // Participation is switched off on the built instance, after build and before it
                // is returned.
                api.experimentParticipation = false
                api.rolloutParticipation = false
                return api
            }
        }
    }
}
