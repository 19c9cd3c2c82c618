/*
 * Declares the ads client's Glean metrics as fields of a singleton: five labeled metrics, four
 * holding strings and one counting, all with ping lifetime, so their values are cleared once the
 * "metrics" ping is sent. Each public labeled metric wraps a private unlabeled metric with the
 * same category and name, which serves as the template for its per-label instances. The public
 * fields are lazy, so no labeled metric is built until a caller first uses it.
 */
package org.mozilla.appservices.adsclient.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.StringMetricType

/**
 * Glean metrics recorded by the ads client, all sent in the "metrics" ping.
 */
object AdsClient {
    /**
     * Passing null instead of a label set leaves the labels open, so the caller picks the label
     * when recording. The lazy delegate also matters for order: buildCacheErrorLabel is declared
     * below, and this lambda runs only after the whole object, including that field, has been
     * initialized.
     */
    val buildCacheError by lazy {
        LabeledMetricType<StringMetricType>(
            false,
            "ads_client",
            Lifetime.PING,
            "build_cache_error",
            null,
            listOf("metrics"),
            buildCacheErrorLabel
        )
    }

    /**
     * Carries the same category, name, pings and lifetime as buildCacheError, which uses it as its
     * submetric.
     */
    private val buildCacheErrorLabel = StringMetricType(
        CommonMetricData(
            category = "ads_client",
            name = "build_cache_error",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        )
    )

    /**
     * Labels are fixed to the four operations listed. Under Glean's rules, a label outside this
     * set, such as "new", is recorded as "__other__".
     */
    val clientError by lazy {
        LabeledMetricType<StringMetricType>(
            false,
            "ads_client",
            Lifetime.PING,
            "client_error",
            setOf("record_click", "record_impression", "report_ad", "request_ads"),
            listOf("metrics"),
            clientErrorLabel
        )
    }

    private val clientErrorLabel = StringMetricType(
        CommonMetricData(
            category = "ads_client",
            name = "client_error",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        )
    )

    /**
     * Counts operations per label. Unlike clientError, it also accepts "new", so that label is
     * counted under its own name.
     */
    val clientOperationTotal by lazy {
        LabeledMetricType<CounterMetricType>(
            false,
            "ads_client",
            Lifetime.PING,
            "client_operation_total",
            setOf("new", "record_click", "record_impression", "report_ad", "request_ads"),
            listOf("metrics"),
            clientOperationTotalLabel
        )
    }

    private val clientOperationTotalLabel = CounterMetricType(
        CommonMetricData(
            category = "ads_client",
            name = "client_operation_total",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        )
    )

    /**
     * Open labels, as with buildCacheError: whatever label the caller passes is used.
     */
    val deserializationError by lazy {
        LabeledMetricType<StringMetricType>(
            false,
            "ads_client",
            Lifetime.PING,
            "deserialization_error",
            null,
            listOf("metrics"),
            deserializationErrorLabel
        )
    }

    private val deserializationErrorLabel = StringMetricType(
        CommonMetricData(
            category = "ads_client",
            name = "deserialization_error",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        )
    )

    /**
     * Takes seven fixed outcome labels, and any other label falls into "__other__".
     */
    val httpCacheOutcome by lazy {
        LabeledMetricType<StringMetricType>(
            false,
            "ads_client",
            Lifetime.PING,
            "http_cache_outcome",
            setOf("cleanup_failed", "hit", "lookup_failed", "miss_not_cacheable", "miss_stored", "no_cache", "store_failed"),
            listOf("metrics"),
            httpCacheOutcomeLabel
        )
    }

    private val httpCacheOutcomeLabel = StringMetricType(
        CommonMetricData(
            category = "ads_client",
            name = "http_cache_outcome",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        )
    )
}
