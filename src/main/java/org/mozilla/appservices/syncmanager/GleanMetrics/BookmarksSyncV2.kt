/*
 * Declares the Glean metric handles for one bookmarks sync. All of them use category
 * "bookmarks_sync_v2", go only into the "bookmarks-sync" ping, and have ping lifetime, so
 * submitting that ping clears them. Four metrics are plain fields built when the object
 * initializes: failure reason, incoming, outgoing and remote tree problems. Their unsuffixed lazy
 * properties hand back those same objects. The timestamps, uid and batch counter are built on
 * first access. Remote tree problems is the one counter that the other sync objects in this
 * package lack.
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
 * Sync v2 for Bookmarks
 */
@Suppress("ClassNaming", "EnumNaming", "LargeClass", "LongMethod", "MagicNumber", "VariableNaming")
object BookmarksSyncV2 {
    val failureReasonLabel = StringMetricType(CommonMetricData(
        category = "bookmarks_sync_v2",
        name = "failure_reason",
        sendInPings = listOf("bookmarks-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val failureReason: StringMetricType by lazy { failureReasonLabel }
    val finishedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "bookmarks_sync_v2",
            name = "finished_at",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }

    /**
     * Eager field, and incoming returns this identical object, so increments through either name
     * add to one count.
     */
    val incomingLabel = CounterMetricType(CommonMetricData(
        category = "bookmarks_sync_v2",
        name = "incoming",
        sendInPings = listOf("bookmarks-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val incoming: CounterMetricType by lazy { incomingLabel }
    val outgoingLabel = CounterMetricType(CommonMetricData(
        category = "bookmarks_sync_v2",
        name = "outgoing",
        sendInPings = listOf("bookmarks-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    val outgoing: CounterMetricType by lazy { outgoingLabel }
    val outgoingBatches: CounterMetricType by lazy {
        CounterMetricType(CommonMetricData(
        category = "bookmarks_sync_v2",
        name = "outgoing_batches",
        sendInPings = listOf("bookmarks-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    }
    /**
     * Counter kept only in the bookmarks ping, with category and name matching the other counters
     * in this object.
     */
    val remoteTreeProblemsLabel = CounterMetricType(CommonMetricData(
        category = "bookmarks_sync_v2",
        name = "remote_tree_problems",
        sendInPings = listOf("bookmarks-sync"),
        lifetime = Lifetime.PING,
        disabled = false
    ))
    /**
     * Same instance as remoteTreeProblemsLabel, so adding 2 through one name and 3 through the
     * other leaves a count of 5.
     */
    val remoteTreeProblems: CounterMetricType by lazy { remoteTreeProblemsLabel }
    /**
     * Stored at second resolution, so a start and a finish within the same second record equal
     * values.
     */
    val startedAt: DatetimeMetricType by lazy {
        DatetimeMetricType(CommonMetricData(
            category = "bookmarks_sync_v2",
            name = "started_at",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ), TimeUnit.SECOND)
    }
    /**
     * Built lazily, and after the first read every later read returns the same UuidMetricType.
     */
    val uid: UuidMetricType by lazy {
        UuidMetricType(CommonMetricData(
            category = "bookmarks_sync_v2",
            name = "uid",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING,
            disabled = false
        ))
    }
}
