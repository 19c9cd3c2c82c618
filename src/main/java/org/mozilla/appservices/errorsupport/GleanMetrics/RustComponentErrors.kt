/*
 * Declares three string metrics that describe an error from a Rust component. Each is sent in both
 * the "metrics" and "rust-component-errors" pings with ping lifetime, so a value is reported in
 * each of those pings and cleared from that ping's storage once it is sent. Each metric is built
 * lazily on first access.
 */
package org.mozilla.appservices.errorsupport.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType

/**
 * Glean metrics describing errors reported by Rust components.
 */
object RustComponentErrors {

    /**
     * A string metric keeps one value per ping, so setting it again before submission replaces the
     * earlier value.
     */
    val breadcrumbs by lazy {
        StringMetricType(
            CommonMetricData(
                category = "rust_component_errors",
                name = "breadcrumbs",
                sendInPings = listOf("metrics", "rust-component-errors"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }

    val details by lazy {
        StringMetricType(
            CommonMetricData(
                category = "rust_component_errors",
                name = "details",
                sendInPings = listOf("metrics", "rust-component-errors"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }

    val errorType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "rust_component_errors",
                name = "error_type",
                sendInPings = listOf("metrics", "rust-component-errors"),
                lifetime = Lifetime.PING,
                disabled = false
            )
        )
    }
}
