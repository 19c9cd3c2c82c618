/*
 * Declares the Glean metrics for the home bookmarks section: a "shown" event, two click counters
 * and a quantity holding the bookmark count. Each metric object is built lazily on first access
 * and reused afterwards, and all four share the "home_bookmarks" category.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras
import mozilla.telemetry.glean.private_.QuantityMetricType

/**
 * Holds the Glean metrics for home bookmarks
 */
public object HomeBookmarks {
    @get:JvmName("shown")
    public val shown: EventMetricType<NoExtras> by lazy {
      // The empty extras list allows no extra keys, which matches the NoExtras type parameter.
      EventMetricType(
          CommonMetricData(
              "home_bookmarks",
              "shown",
              listOf("events"),
              Lifetime.PING,
              false,
              null,
              true,
          ),
          emptyList(),
      )
    }

    /**
     * Counts the number of bookmarks clicked.
     */
    @get:JvmName("bookmarkClicked")
    public val bookmarkClicked: CounterMetricType by lazy {
      // APPLICATION lifetime keeps the count across ping submissions until the app process ends,
      // while the PING-lifetime metrics here reset whenever their ping is sent.
      CounterMetricType(
          CommonMetricData(
              "home_bookmarks",
              "bookmark_clicked",
              listOf("metrics"),
              Lifetime.APPLICATION,
              false,
              null,
              false,
          ),
      )
    }

    /**
     * Records the number of bookmarks.
     */
    @get:JvmName("bookmarksCount")
    public val bookmarksCount: QuantityMetricType by lazy {
      // A quantity holds one latest value, so each recording replaces the previous count instead
      // of adding to it.
      QuantityMetricType(
          CommonMetricData(
              "home_bookmarks",
              "bookmarks_count",
              listOf("metrics"),
              Lifetime.PING,
              false,
              null,
              false,
          ),
      )
    }

    /**
     * Counts the number of times "show all bookmarks" was clicked.
     */
    @get:JvmName("showAllBookmarks")
    public val showAllBookmarks: CounterMetricType by lazy {
      CounterMetricType(
          CommonMetricData(
              "home_bookmarks",
              "show_all_bookmarks",
              listOf("metrics"),
              Lifetime.APPLICATION,
              false,
              null,
              false,
          ),
      )
    }
}
