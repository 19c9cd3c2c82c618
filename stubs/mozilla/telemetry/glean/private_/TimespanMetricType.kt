// Stand-in for the telemetry SDK's timespan metric: nothing in the tree records one yet, so it only holds its description.
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData

class TimespanMetricType(val meta: CommonMetricData, val timeUnit: TimeUnit)
