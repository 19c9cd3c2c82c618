/*
 * Declares the telemetry metrics for the custom review prompt as Glean metric objects under the
 * custom_review_prompt category. Each metric object is built lazily, on first access. The event
 * metrics are sent in the events ping. The labeled counter for Nimbus event attempts is sent in
 * the metrics ping, and its PING lifetime keeps each count only until that ping is sent. Only the
 * nimbus_event_recorded event takes extra data, through NimbusEventRecordedExtra.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.NoExtras

object CustomReviewPrompt {
    /**
     * Per-label counter template that the labeled metric below passes as subMetric, so its
     * category, name, pings and lifetime are kept the same as that labeled metric's.
     */
    private val recordNimbusEventAttemptsLabel = CounterMetricType(CommonMetricData(
        category = "custom_review_prompt",
        name = "record_nimbus_event_attempts",
        sendInPings = listOf("metrics"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))
    /**
     * Counts attempts separately for each outcome label. Only cancelled, error and success are
     * declared as labels, and each count restarts after the metrics ping is sent.
     */
    val recordNimbusEventAttempts by lazy { LabeledMetricType(
        disabled = false,
        category = "custom_review_prompt",
        lifetime = Lifetime.PING,
        name = "record_nimbus_event_attempts",
        sendInPings = listOf("metrics"),
        labels = setOf(
        "cancelled",
        "error",
        "success"
        ),
    subMetric = recordNimbusEventAttemptsLabel
    ) }

    /**
     * JvmName gives Java callers a getter named like the property instead of a get-prefixed one.
     * NoExtras and the empty key list mean the event records no extra data.
     */
    @get:JvmName("leaveFeedbackClicked")
    val leaveFeedbackClicked by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "custom_review_prompt",
            name = "leave_feedback_clicked",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }

    @get:JvmName("negativeFeedbackClicked")
    val negativeFeedbackClicked by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "custom_review_prompt",
            name = "negative_feedback_clicked",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }

    /**
     * The key result is the only extra this event declares, and it has to match the key that
     * NimbusEventRecordedExtra writes.
     */
    @get:JvmName("nimbusEventRecorded")
    val nimbusEventRecorded by lazy { EventMetricType<NimbusEventRecordedExtra>(
        CommonMetricData(
            category = "custom_review_prompt",
            name = "nimbus_event_recorded",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        listOf("result")
    ) }

    @get:JvmName("positiveFeedbackClicked")
    val positiveFeedbackClicked by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "custom_review_prompt",
            name = "positive_feedback_clicked",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }

    @get:JvmName("promptDismissed")
    val promptDismissed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "custom_review_prompt",
            name = "prompt_dismissed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }

    @get:JvmName("promptDisplayed")
    val promptDisplayed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "custom_review_prompt",
            name = "prompt_displayed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }

    @get:JvmName("rateOnPlayStoreClicked")
    val rateOnPlayStoreClicked by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "custom_review_prompt",
            name = "rate_on_play_store_clicked",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }

    data class NimbusEventRecordedExtra(
        val result: String? = null,
    ) : EventExtras {
        /**
         * Puts only non-null fields into the map. For example, result = "success" gives
         * {result=success}, while the default null gives an empty map, so the event is then
         * recorded with no extras.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.result?.let { map.put("result", it) }
            return map
        }
    }}
