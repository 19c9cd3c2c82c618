/*
 * Declares five Glean counters for the logins store. All five are sent in the "metrics" ping with
 * ping lifetime, so each total starts again from zero after that ping is sent. Each counter is
 * created lazily on first access.
 */
package org.mozilla.appservices.logins.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType

/**
 * Glean metrics recorded by the logins store.
 */
object LoginsStore {
    /**
     * Calling add() with no argument increments this counter by one. For example, three calls
     * before a ping is sent report 3.
     */
    val keyRegeneratedCorrupt by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins_store",
                name = "key_regenerated_corrupt",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }

    val keyRegeneratedLost by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins_store",
                name = "key_regenerated_lost",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }

    val keyRegeneratedOther by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins_store",
                name = "key_regenerated_other",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }

    /**
     * Counters only grow within a ping. Glean rejects adding zero or a negative amount and records
     * an error instead.
     */
    val localUndecryptableDeleted by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins_store",
                name = "local_undecryptable_deleted",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }

    val mirrorUndecryptableDeleted by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins_store",
                name = "mirror_undecryptable_deleted",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }
}
