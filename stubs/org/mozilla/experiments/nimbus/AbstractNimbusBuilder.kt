// Stand-in for the experiments SDK's builder and what the app hands it: the app's targeting attributes,
// its recorded context, an error reporter. It fetches from no server, so with no url the loading timeout,
// the first-run flag and the fetch callback have nothing to act on.
package org.mozilla.experiments.nimbus

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.internal.FeatureManifestInterface
import org.mozilla.experiments.nimbus.internal.GeckoPrefHandler

typealias ErrorReporter = (message: String, e: Throwable) -> Unit

abstract class AbstractNimbusBuilder<T : Nimbus>(val context: Context) {
    var url: String? = null
    var errorReporter: ErrorReporter = { _, _ -> }
    var timeoutLoadingExperiment = 200L
    var sharedPreferences: SharedPreferences? = null
    var isFirstRun = true
    var featureManifest: FeatureManifestInterface<*>? = null
    var onFetchCallback: () -> Unit = {}
    var recordedContext: RecordedContext? = null
    var geckoPrefHandler: GeckoPrefHandler? = null

    /** Builds the SDK and hands it to the feature manifest, whose engine preferences it then applies. */
    fun build(appInfo: NimbusAppInfo, serverSettings: NimbusServerSettings?): T = newNimbus(appInfo, serverSettings).also { nimbus ->
        nimbus.appInfo = appInfo
        nimbus.prefs = sharedPreferences
        nimbus.errorReporter = errorReporter
        nimbus.recordedContext = recordedContext
        nimbus.geckoPrefHandler = geckoPrefHandler
        nimbus.featureManifest = featureManifest?.apply { initialize { nimbus } }
        nimbus.applyGeckoPrefs()
    }

    protected abstract fun newNimbus(appInfo: NimbusAppInfo, serverSettings: NimbusServerSettings?): T
}

/** What the app tells the SDK about itself: attributes that experiments may target. */
data class NimbusAppInfo(val customTargetingAttributes: JSONObject = JSONObject())

/** The server that experiments would come from. */
data class NimbusServerSettings(val url: String)

/** Facts the app records about itself for targeting; [eventCounts] are the SDK's event counts by event id. */
interface RecordedContext {
    fun toJson(eventCounts: Map<String, Int>): JSONObject
}
