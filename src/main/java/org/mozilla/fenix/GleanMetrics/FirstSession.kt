/*
 * Declares three first_session telemetry metrics and builds each one lazily on first read. Each
 * private Lazy delegate wraps a selector function object, and the matching public getter casts the
 * delegate's value to the metric type. The distributionId and timestamp delegates use selector 0,
 * which calls back into distributionIdLambda and timestampLambda. The installSource delegate
 * instead uses FxNimbusFeaturesLambda2 with selector 1.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.private_.DatetimeMetricType
import mozilla.telemetry.glean.private_.StringMetricType

import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda2

/**
 * Metrics of the first_session category.
 */
public object FirstSession {
    /**
     * Kotlin's lazy is synchronized by default, so this metric object is created only once, on the
     * first read of distributionId.
     */
    private val distributionIdDelegate: Lazy<Any?> = lazy(FirstSessionLambda0(0))

    /**
     * The installSource getter casts this delegate's value, so it must yield a StringMetricType;
     * any other value throws ClassCastException on first read.
     */
    private val installSourceDelegate: Lazy<Any?> = lazy(FxNimbusFeaturesLambda2(1))

    private val timestampDelegate: Lazy<Any?> = lazy(FirstSessionLambda2(0))

    public fun distributionIdLambda(): StringMetricType {
        // The value has APPLICATION lifetime and is sent only in the first-session ping.
        return StringMetricType(
            CommonMetricData(
                "first_session",
                "distribution_id",
                listOf("first-session"),
                Lifetime.APPLICATION,
                false,
                null,
                false,
            ),
        )
    }

    public fun installSourceLambda(): StringMetricType {
        // This is the only one of the three metrics listed for the baseline, first-session and
        // metrics pings.
        return StringMetricType(
            CommonMetricData(
                "first_session",
                "install_source",
                listOf("baseline", "first-session", "metrics"),
                Lifetime.APPLICATION,
                false,
                null,
                false,
            ),
        )
    }

    public fun timestampLambda(): DatetimeMetricType {
        // Unlike the two string metrics, this one has PING lifetime, and it records datetimes at
        // millisecond precision.
        return DatetimeMetricType(
            CommonMetricData(
                "first_session",
                "timestamp",
                listOf("first-session"),
                Lifetime.PING,
                false,
                null,
                false,
            ),
            TimeUnit.MILLISECOND,
        )
    }

    /**
     * JvmName makes Java callers see distributionId() rather than getDistributionId(); the same
     * holds for the two getters below.
     */
    @get:JvmName("distributionId")
    public val distributionId: StringMetricType
        get() = distributionIdDelegate.value as StringMetricType

    @get:JvmName("installSource")
    public val installSource: StringMetricType
        get() = installSourceDelegate.value as StringMetricType

    @get:JvmName("timestamp")
    public val timestamp: DatetimeMetricType
        get() = timestampDelegate.value as DatetimeMetricType
}
