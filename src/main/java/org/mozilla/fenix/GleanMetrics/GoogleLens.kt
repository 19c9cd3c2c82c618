/*
 * Declares the Glean event recorded when a Google Lens search completes, together with a typed
 * extras record that turns its optional fields into the string map Glean sends with the event.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * Holds the Glean metrics for the Google Lens feature.
 */
public object GoogleLens {
    public data class SearchCompletedExtra(
        public val httpStatusCode: Int? = null,
        public val source: String? = null,
        public val succeeded: Boolean? = null,
    ): EventExtras {
        /**
         * Builds an ordered map keyed by the extra names the event declares, leaving out any null
         * field instead of sending it empty, so SearchCompletedExtra(httpStatusCode = 200) yields
         * only {"http_status_code": "200"}.
         */
        public override fun toExtraRecord(): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            httpStatusCode?.let { map.put("http_status_code", it.toString()) }
            source?.let { map.put("source", it) }
            succeeded?.let { map.put("succeeded", it.toString()) }
            return map
        }
    }

    @get:JvmName("searchCompleted")
    public val searchCompleted: EventMetricType<SearchCompletedExtra> by lazy {
      EventMetricType(
          CommonMetricData(
              "google_lens",
              "search_completed",
              listOf("events"),
              Lifetime.PING,
              false,
              null,
              true,
          ),
          listOf("http_status_code", "source", "succeeded"),
      )
    }
}
