/*
 * Declares the Glean metric handles for one history sync. Each uses category "history_sync_v2", is
 * sent only in the "history-sync" ping, and has ping lifetime, so it is reset after that ping is
 * submitted. The failure reason, incoming and outgoing metrics exist as fields built when the
 * object initializes, and their lazy counterparts return those same instances. Timestamps, the uid
 * and the batch counter are built on first read.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.DatetimeMetricType
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.UuidMetricType

/**
 * Sync v2 for History
 */
@Suppress("ClassNaming", "EnumNaming", "LargeClass", "LongMethod", "MagicNumber", "VariableNaming")
object HistorySyncV2 {
    /**
     * Built eagerly along with the object, so merely reading another field of HistorySyncV2
     * constructs it.
     */
    val failureReasonLabel = StringMetricType(CommonMetricData(
        category = "history_sync_v2",
        name = "failure_reason",
        sendInPings = listOf("history-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    /**
     * Identical object to failureReasonLabel, so recording a reason through one name is visible
     * through the other.
     */
    val failureReason: StringMetricType by lazy { failureReasonLabel }
    val finishedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "history_sync_v2",
            name = "finished_at",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }

    /**
     * Eager counter, and the incoming property returns this same instance.
     */
    val incomingLabel = CounterMetricType(CommonMetricData(
        category = "history_sync_v2",
        name = "incoming",
        sendInPings = listOf("history-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val incoming: CounterMetricType by lazy { incomingLabel }
    val outgoingLabel = CounterMetricType(CommonMetricData(
        category = "history_sync_v2",
        name = "outgoing",
        sendInPings = listOf("history-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val outgoing: CounterMetricType by lazy { outgoingLabel }
    /**
     * Lazily constructed counter, which shares the ping and lifetime of the eager counters above
     * it.
     */
    val outgoingBatches: CounterMetricType by lazy {
        CounterMetricType(CommonMetricData(
        category = "history_sync_v2",
        name = "outgoing_batches",
        sendInPings = listOf("history-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    }
    /**
     * Records at second resolution, so a sync that starts and finishes within one second shows
     * equal timestamps.
     */
    val startedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "history_sync_v2",
            name = "started_at",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }
    /**
     * Created on first read, after which the lazy delegate keeps returning that single instance.
     */
    val uid: UuidMetricType by lazy {
        UuidMetricType(CommonMetricData(
            category = "history_sync_v2",
            name = "uid",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ))
    }
}
