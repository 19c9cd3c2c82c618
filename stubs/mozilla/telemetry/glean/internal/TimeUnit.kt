// Stand-in for the telemetry SDK's time units of timing and date metrics.
package mozilla.telemetry.glean.internal

enum class TimeUnit { MILLISECOND, SECOND }
