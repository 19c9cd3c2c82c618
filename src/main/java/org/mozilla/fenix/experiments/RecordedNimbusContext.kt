/*
 * Holds the facts the app records about itself for experiment targeting and turns them into the
 * JSON object that the experiments library's RecordedContext asks for. Event counts are not stored
 * here; they are supplied at the call. A second class reads the AI-block setting on the IO
 * dispatcher, so that read runs off the caller's thread.
 */
package org.mozilla.fenix.experiments

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.mozilla.experiments.nimbus.RecordedContext
import org.mozilla.fenix.ext.settings

/**
 * What the app records about itself for experiment targeting.
 */
data class RecordedNimbusContext(
    val isFirstRun: Boolean,
    val eventQueries: Map<String, String>,
    val installReferrerResponseUtmSource: String,
    val installReferrerResponseUtmMedium: String,
    val installReferrerResponseUtmCampaign: String,
    val installReferrerResponseUtmTerm: String,
    val installReferrerResponseUtmContent: String,
    val appVersion: String?,
    val locale: String,
    val daysSinceInstall: Int?,
    val daysSinceUpdate: Int?,
    val language: String?,
    val region: String?,
    val userAcceptedTou: Boolean,
    val sponsoredContentEnabled: Boolean,
    val addonIds: List<String>,
    val touPointsChanged: Int,
    val isAiBlocked: Boolean,
    val notificationsEnabled: Boolean,
    val notificationChannelEnabled: Boolean,
) : RecordedContext {
    /**
     * Each pair becomes a JSON field under a fixed snake_case key. Under "events", each query name
     * is looked up by the event id it maps to. For example, if eventQueries maps "is_ready_count"
     * to an id E and eventCounts maps E to 3, the result is {"is_ready_count": 3}. A missing count
     * gives 0, so the key is kept rather than dropped.
     */
    override fun toJson(eventCounts: Map<String, Int>) = JSONObject(
        mapOf(
            "is_first_run" to isFirstRun,
            "events" to JSONObject(eventQueries.mapValues { eventCounts[it.value] ?: 0 }),
            "install_referrer_response_utm_source" to installReferrerResponseUtmSource,
            "install_referrer_response_utm_medium" to installReferrerResponseUtmMedium,
            "install_referrer_response_utm_campaign" to installReferrerResponseUtmCampaign,
            "install_referrer_response_utm_term" to installReferrerResponseUtmTerm,
            "install_referrer_response_utm_content" to installReferrerResponseUtmContent,
            "app_version" to appVersion,
            "locale" to locale,
            "days_since_install" to daysSinceInstall,
            "days_since_update" to daysSinceUpdate,
            "language" to language,
            "region" to region,
            "user_accepted_tou" to userAcceptedTou,
            "sponsored_content_enabled" to sponsoredContentEnabled,
            "addon_ids" to addonIds,
            "tou_points_changed" to touPointsChanged,
            "is_ai_blocked" to isAiBlocked,
            "notifications_enabled" to notificationsEnabled,
            "notification_channel_enabled" to notificationChannelEnabled,
        ),
    )
}

/**
 * Reads whether the user blocked the AI features, off the main thread.
 */
class RecordedNimbusContextIsAiBlocked(
    val context: Context,
    val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * withContext runs only the settings read on Dispatchers.IO, suspends the caller until it
     * finishes, then returns the boolean to the caller's own context.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) { context.settings().isAiBlocked }
}
