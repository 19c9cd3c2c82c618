// Stand-in for the telemetry SDK's labeled metric: a metric of one type under each label.
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.Lifetime

class LabeledMetricType<T>(
    val disabled: Boolean,
    val category: String,
    val lifetime: Lifetime,
    val name: String,
    val labels: Set<String>?,
    val sendInPings: List<String>,
    val subMetric: T,
)
