/*
 * Defines two metrics about full-page capture, both sent in the general "metrics" ping rather than
 * the broken-site report. The first is a plain counter of attempts. The second is a counter split
 * by outcome labels. Both have ping lifetime, so both counts reset together when the metrics ping
 * is sent.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType

object BrowserEngine {
    private fun createFullPageCaptureAttemptedMetric(): CounterMetricType = CounterMetricType(CommonMetricData(
        category = "browser_engine",
        name = "full_page_capture_attempted",
        sendInPings = listOf("metrics"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("fullPageCaptureAttempted")
    val fullPageCaptureAttempted: CounterMetricType by lazy { createFullPageCaptureAttemptedMetric() }

    /**
     * Unlike the other metrics in these objects, this counter is built eagerly when BrowserEngine
     * initializes. It is passed as the subMetric of the labeled metric below, and its category,
     * name and ping match that metric.
     */
    private val fullPageCaptureResultLabel = CounterMetricType(CommonMetricData(
        category = "browser_engine",
        name = "full_page_capture_result",
        sendInPings = listOf("metrics"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    /**
     * Only "failed" and "succeeded" are declared labels. Callers index fullPageCaptureResult with
     * one of these two labels to get that outcome's own counter.
     */
    private fun createFullPageCaptureResultMetric(): LabeledMetricType<CounterMetricType> = LabeledMetricType(
        disabled = false,
        category = "browser_engine",
        lifetime = Lifetime.PING,
        name = "full_page_capture_result",
        labels = setOf("failed", "succeeded"),
        sendInPings = listOf("metrics"),
        subMetric = fullPageCaptureResultLabel
    )

    val fullPageCaptureResult: LabeledMetricType<CounterMetricType> by lazy { createFullPageCaptureResultMetric() }
}
