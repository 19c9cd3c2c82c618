/*
 * Declares the Glean metric handles for one addresses sync. Each is stored under category
 * "addresses_sync_v2", is sent only in the "addresses-sync" ping, and has ping lifetime, so its
 * value is cleared once that ping is submitted. The failure reason, incoming and outgoing metrics
 * are built eagerly as plain fields when the object initializes, and their same-named lazy
 * properties return those exact instances. Every other metric is built on the first read of its
 * property. Callers record into these handles, and nothing here submits the ping.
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
 * Sync v2 for Addresses
 */
@Suppress("ClassNaming", "EnumNaming", "LargeClass", "LongMethod", "MagicNumber", "VariableNaming")
object AddressesSyncV2 {
    /**
     * Constructed as soon as the object initializes, unlike the lazily created datetime, uid and
     * batch metrics.
     */
    val failureReasonLabel = StringMetricType(CommonMetricData(
        category = "addresses_sync_v2",
        name = "failure_reason",
        sendInPings = listOf("addresses-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    /**
     * Returns the very instance held in failureReasonLabel, so setting a reason through either
     * name writes one stored value.
     */
    val failureReason: StringMetricType by lazy { failureReasonLabel }
    /**
     * Uses second precision, so a finish time is kept truncated to whole seconds, the same as
     * startedAt.
     */
    val finishedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "addresses_sync_v2",
            name = "finished_at",
            sendInPings = listOf("addresses-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }

    val incomingLabel = CounterMetricType(CommonMetricData(
        category = "addresses_sync_v2",
        name = "incoming",
        sendInPings = listOf("addresses-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val incoming: CounterMetricType by lazy { incomingLabel }
    val outgoingLabel = CounterMetricType(CommonMetricData(
        category = "addresses_sync_v2",
        name = "outgoing",
        sendInPings = listOf("addresses-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val outgoing: CounterMetricType by lazy { outgoingLabel }
    /**
     * Created only on the first access, and the lazy delegate synchronizes that first construction
     * across threads.
     */
    val outgoingBatches: CounterMetricType by lazy {
        CounterMetricType(CommonMetricData(
        category = "addresses_sync_v2",
        name = "outgoing_batches",
        sendInPings = listOf("addresses-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    }
    val startedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "addresses_sync_v2",
            name = "started_at",
            sendInPings = listOf("addresses-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }
    /**
     * A uid recorded here lives only until the next addresses-sync ping is submitted, like every
     * other metric in this object.
     */
    val uid: UuidMetricType by lazy {
        UuidMetricType(CommonMetricData(
            category = "addresses_sync_v2",
            name = "uid",
            sendInPings = listOf("addresses-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ))
    }
}
