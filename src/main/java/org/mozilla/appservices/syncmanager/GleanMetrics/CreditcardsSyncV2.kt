/*
 * Declares the Glean metric handles for one credit cards sync, each under category
 * "creditcards_sync_v2" and sent only in the "creditcards-sync" ping. Ping lifetime means each
 * value lasts until that ping is submitted and is then reset. The failure reason, incoming and
 * outgoing metrics are plain fields created with the object, and the matching lazy properties
 * return those same instances. The remaining metrics are created only when their property is first
 * read.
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
 * Sync v2 for Credit Cards
 */
@Suppress("ClassNaming", "EnumNaming", "LargeClass", "LongMethod", "MagicNumber", "VariableNaming")
object CreditcardsSyncV2 {
    /**
     * Created during object initialization, before any lazy property in this object is touched.
     */
    val failureReasonLabel = StringMetricType(CommonMetricData(
        category = "creditcards_sync_v2",
        name = "failure_reason",
        sendInPings = listOf("creditcards-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val failureReason: StringMetricType by lazy { failureReasonLabel }
    val finishedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "creditcards_sync_v2",
            name = "finished_at",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }

    /**
     * Shares its storage with the incoming property, because that delegate returns this instance
     * unchanged.
     */
    val incomingLabel = CounterMetricType(CommonMetricData(
        category = "creditcards_sync_v2",
        name = "incoming",
        sendInPings = listOf("creditcards-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    /**
     * Incrementing by 4 here and then by 1 through incomingLabel gives a recorded count of 5.
     */
    val incoming: CounterMetricType by lazy { incomingLabel }
    val outgoingLabel = CounterMetricType(CommonMetricData(
        category = "creditcards_sync_v2",
        name = "outgoing",
        sendInPings = listOf("creditcards-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val outgoing: CounterMetricType by lazy { outgoingLabel }
    val outgoingBatches: CounterMetricType by lazy {
        CounterMetricType(CommonMetricData(
        category = "creditcards_sync_v2",
        name = "outgoing_batches",
        sendInPings = listOf("creditcards-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    }
    /**
     * Holds whole seconds, so a start time with a sub-second part is truncated.
     */
    val startedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "creditcards_sync_v2",
            name = "started_at",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }
    /**
     * Its category and ping match the other metrics here, so the uid is reported alongside the
     * counters of the same sync.
     */
    val uid: UuidMetricType by lazy {
        UuidMetricType(CommonMetricData(
            category = "creditcards_sync_v2",
            name = "uid",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ))
    }
}
