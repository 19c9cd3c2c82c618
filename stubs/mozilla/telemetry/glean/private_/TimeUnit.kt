// Stand-in for the telemetry SDK's time unit as the metric-types package names it.
package mozilla.telemetry.glean.private_

typealias TimeUnit = mozilla.telemetry.glean.internal.TimeUnit
