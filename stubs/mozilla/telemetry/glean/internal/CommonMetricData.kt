// Stand-in for the telemetry SDK's common metric description: what every metric type is built from.
package mozilla.telemetry.glean.internal

data class CommonMetricData(
    val category: String,
    val name: String,
    val sendInPings: List<String>,
    val lifetime: Lifetime,
    val disabled: Boolean,
    val dynamicLabel: String? = null,
    // The tree passes true here for events only.
    val eventFlag: Boolean = false,
)
