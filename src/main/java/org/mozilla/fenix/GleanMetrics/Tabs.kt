/*
 * Declares one event metric in the "tabs" category, for when the tabs setting is opened. The Tabs
 * object holds it as a lazy property, so the metric object is built on first access and that same
 * instance is reused afterwards.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Metrics related to general tabs actions.
 *
 */
@Suppress("ClassNaming", "EnumNaming", "MemberVisibilityCanBePrivate", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "TopLevelPropertyNaming", "ObjectPropertyNaming", "ktlint:standard:property-naming")
object Tabs {

    /**
     * The setting for tabs is opened
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("settingOpened")
    val settingOpened: EventMetricType<NoExtras> by lazy {
        // The empty key list matches the NoExtras type, so this event is recorded with no extra
        // values; it is sent only in the events ping.
        EventMetricType(
            CommonMetricData(
                category = "tabs",
                name = "setting_opened",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf(
            )
        )
    }
}
