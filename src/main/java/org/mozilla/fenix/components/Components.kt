/*
 * Gathers the app's components, nearly all built lazily on first read and linked by reading one
 * another: useCases, addonManager and the Lens uploader use core, while appStore and
 * distributionSettings use settings. Several members come from invoking a helper object, often
 * with this holder, and casting its result to the declared type. Only applicationScope and
 * hiddenSettingsKeys are set up when the holder itself is constructed.
 */
package org.mozilla.fenix.components

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import mozilla.components.concept.integrity.IntegrityClient
import mozilla.components.feature.addons.AddonManager
import mozilla.components.lib.publicsuffixlist.PublicSuffixList
import mozilla.components.service.fxrelay.eligibility.RelayEligibilityStore
import mozilla.components.support.base.android.DefaultProcessInfoProvider
import mozilla.components.support.utils.ClipboardHandler
import org.mozilla.fenix.components.appstate.AppState
import org.mozilla.fenix.distributions.DefaultDistributionSettings
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.onboarding.FenixOnboarding
import org.mozilla.fenix.perf.AppLinkIntentLaunchTypeProvider
import org.mozilla.fenix.perf.AppStartReasonProvider
import org.mozilla.fenix.perf.StartupActivityLog
import org.mozilla.fenix.perf.StartupStateProvider
import org.mozilla.fenix.utils.Settings

/**
 * Provides the app's components, each built on first use.
 */
class Components(val context: Context) {
    /**
     * Built by invoking ComponentsLambda13 with this holder; the cast throws ClassCastException if
     * the result is not a Settings.
     */
    val settings: Settings by lazy { ComponentsLambda13(this)() as Settings }

    val nimbus by lazy { NimbusComponents(context) }

    val core by lazy { Core(context) }

    /**
     * The engine goes in as a lambda, so it is read only when that lambda runs, not when the use
     * cases are built.
     */
    val useCases by lazy { UseCases(core.store) { core.engine } }

    val addonManager by lazy { AddonManager(core.store, core.engine) }

    /**
     * The store starts in the last mode saved in settings, so its first read also builds settings.
     */
    val appStore by lazy { AppStore(AppState(mode = settings.lastKnownMode)) }

    /**
     * Created with the holder, not lazily. MainScope runs on the main dispatcher with a
     * SupervisorJob, so a failing child does not cancel the others.
     */
    val applicationScope: CoroutineScope = MainScope()

    val strictMode by lazy { StrictModeManager() }

    val clipboardHandler by lazy { ClipboardHandler(context) }

    val fenixOnboarding by lazy { ComponentsLambda14(this)() as FenixOnboarding }

    val reviewPromptController by lazy { ComponentsLambda15(this)() as PlayStoreReviewPromptController }

    /**
     * Unlike most of its neighbours, this helper gets no reference to the holder.
     */
    val performance by lazy { ComponentsLambda8(0)() as PerformanceComponent }

    val appStartReasonProvider by lazy { AppStartReasonProvider(DefaultProcessInfoProvider()) }

    val startupActivityLog by lazy { StartupActivityLog() }

    val startupStateProvider by lazy { ComponentsLambda19(this)() as StartupStateProvider }

    val distributionSettings by lazy { DefaultDistributionSettings(settings) }

    val appLinkIntentLaunchTypeProvider by lazy { ComponentsLambda20(this, 0)() as AppLinkIntentLaunchTypeProvider }

    val backgroundServices by lazy { BackgroundServices(context) }

    val analytics by lazy { Analytics(context) }

    val push by lazy { ComponentsLambda9(this, 0)() as Push }

    val publicSuffixList by lazy { ComponentsLambda6(this, 0)() as PublicSuffixList }

    val integrityClient by lazy { IntegrityClient(context) }

    val lastSavedFolderCache by lazy { ComponentsLambda65(this)() }

    val relayEligibilityStore by lazy { RelayEligibilityStore() }

    /** A new Lens uploader, or none while the Lens integration is off. */
    val lensImageUploader: LensImageUploader?
        get() = if (FxNimbus.features.googleLensIntegration.value().enabled) {
            // A new uploader on every read. It shares core's HTTP client, so the first read builds
            // core, and it takes the upload address from settings.
            LensImageUploader(context, core.client, settings.lensUploadUrl)
        } else {
            // Callers get null whenever the feature flag is off and must handle that case.
            null
        }

    /**
     * The preference keys that settings search leaves out: those of features this device lacks.
     */
    @Suppress("UNCHECKED_CAST")
    val hiddenSettingsKeys: () -> Set<String> = ComponentsSettingsIndexerReference1(
        0,
        this,
        Components::class.java,
        "hiddenSettingsKeys",
        "getHiddenSettingsKeys()Ljava/util/Set;",
        0,
    ) as () -> Set<String>
}
