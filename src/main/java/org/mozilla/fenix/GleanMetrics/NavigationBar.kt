/*
 * Declares the navigation bar's Glean telemetry metrics: tap and long-tap events grouped under
 * browser, home and custom prefixes, shown and dismissed events for two prompts, and three
 * millisecond timespans for initialization. Every metric lives in a private lazy delegate that
 * builds its Glean object on first read. A public property with a fixed JVM getter name hands out
 * that same cached object. Callers record through the returned object, and the only state held
 * here is those cached instances. Events are recorded with no extras, while timespans need start
 * before stop on the returned object.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras
import mozilla.telemetry.glean.private_.TimespanMetricType

/**
 * Glean metrics of the `navigation_bar` category. Each metric is created on first use.
 */
object NavigationBar {

    /**
     * Kotlin's lazy uses synchronized initialization by default, so even if two threads read it
     * first at the same moment, the EventMetricType is built once and every later read returns
     * that instance. The metric data pairs the category with the metric name, lists it for the
     * events ping and gives it PING lifetime, so a recorded value is cleared after that ping is
     * sent. The empty list allows no extra keys, which matches NoExtras.
     */
    private val browserBackTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_back_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * Long taps use a separate metric name rather than an extra on the tap event. With NoExtras
     * and an empty extra-key list, the tap event can carry no detail, so a long tap and a short
     * tap can only be told apart by which metric records them.
     */
    private val browserBackLongTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_back_long_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * Every event delegate here repeats the same arguments and differs only in the name string.
     * That name must stay unique within the category, or two metrics would share one identifier.
     */
    private val browserForwardTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_forward_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val browserForwardLongTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_forward_long_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * Home has only a tap metric. Back, forward, new tab and tab tray in this browser group each
     * have a long-tap counterpart.
     */
    private val browserHomeTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_home_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val browserNewTabTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_new_tab_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val browserNewTabLongTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_new_tab_long_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val browserTabTrayTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_tab_tray_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val browserTabTrayLongTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_tab_tray_long_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * Menu taps are recorded under three separate names, one per prefix group (browser, home,
     * custom), so the same action is never merged into a single event across groups.
     */
    private val browserMenuTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "browser_menu_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * Search appears only under the home prefix. Otherwise the home group mirrors the tab tray,
     * tab tray long tap and menu metrics of the browser group.
     */
    private val homeSearchTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "home_search_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val homeTabTrayTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "home_tab_tray_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val homeTabTrayLongTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "home_tab_tray_long_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val homeMenuTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "home_menu_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * The four prompt events form shown/dismissed pairs for navigation_bar and navigation_buttons.
     * Their declaration order interleaves the pairs, which has no effect because each delegate is
     * independent and is initialized only when read.
     */
    private val navigationBarCfrShownDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "navigation_bar_cfr_shown", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val navigationButtonsCfrDismissedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "navigation_buttons_cfr_dismissed", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val navigationButtonsCfrShownDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "navigation_buttons_cfr_shown", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val navigationBarCfrDismissedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "navigation_bar_cfr_dismissed", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * Timespans differ from the events in two arguments: they are listed for the metrics ping
     * instead of events, and they pass false as the final flag. TimeUnit.MILLISECOND fixes the
     * reported unit, so a span started at 1000 ms and stopped at 1350 ms is stored as 350.
     */
    private val homeInitializeTimespanDelegate: TimespanMetricType by lazy {
        TimespanMetricType(
            CommonMetricData("navigation_bar", "home_initialize_timespan", listOf("metrics"), Lifetime.PING, false, null, false),
            TimeUnit.MILLISECOND,
        )
    }
    /**
     * Glean timespans are driven by start() and then stop() on the returned object. Glean treats a
     * stop with no running start, or a second start while one is running, as an error rather than
     * a measured value.
     */
    private val customTabInitializeTimespanDelegate: TimespanMetricType by lazy {
        TimespanMetricType(
            CommonMetricData("navigation_bar", "custom_tab_initialize_timespan", listOf("metrics"), Lifetime.PING, false, null, false),
            TimeUnit.MILLISECOND,
        )
    }
    /**
     * With PING lifetime, the stored span is cleared once the metrics ping is sent. A fresh
     * start/stop is therefore needed before the next ping carries a value.
     */
    private val browserInitializeTimespanDelegate: TimespanMetricType by lazy {
        TimespanMetricType(
            CommonMetricData("navigation_bar", "browser_initialize_timespan", listOf("metrics"), Lifetime.PING, false, null, false),
            TimeUnit.MILLISECOND,
        )
    }
    /**
     * The custom group covers back, forward and their long taps, plus its own open action and
     * menu. Unlike the browser group, it has no home, new tab or tab tray metrics.
     */
    private val customBackTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "custom_back_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val customBackLongTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "custom_back_long_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val customForwardTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "custom_forward_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val customForwardLongTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "custom_forward_long_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    /**
     * Same argument shape as the other events; only the name string distinguishes this open action
     * from the rest of the custom group.
     */
    private val customOpenInFenixTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "custom_open_in_fenix_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }
    private val customMenuTappedDelegate: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData("navigation_bar", "custom_menu_tapped", listOf("events"), Lifetime.PING, false, null, true),
            emptyList(),
        )
    }

    @get:JvmName("browserBackTapped")
    val browserBackTapped: EventMetricType<NoExtras>
        get() = browserBackTappedDelegate

    @get:JvmName("browserBackLongTapped")
    val browserBackLongTapped: EventMetricType<NoExtras>
        get() = browserBackLongTappedDelegate

    @get:JvmName("browserForwardTapped")
    val browserForwardTapped: EventMetricType<NoExtras>
        get() = browserForwardTappedDelegate

    @get:JvmName("browserForwardLongTapped")
    val browserForwardLongTapped: EventMetricType<NoExtras>
        get() = browserForwardLongTappedDelegate

    @get:JvmName("browserHomeTapped")
    val browserHomeTapped: EventMetricType<NoExtras>
        get() = browserHomeTappedDelegate

    @get:JvmName("browserNewTabTapped")
    val browserNewTabTapped: EventMetricType<NoExtras>
        get() = browserNewTabTappedDelegate

    @get:JvmName("browserNewTabLongTapped")
    val browserNewTabLongTapped: EventMetricType<NoExtras>
        get() = browserNewTabLongTappedDelegate

    @get:JvmName("browserTabTrayTapped")
    val browserTabTrayTapped: EventMetricType<NoExtras>
        get() = browserTabTrayTappedDelegate

    @get:JvmName("browserTabTrayLongTapped")
    val browserTabTrayLongTapped: EventMetricType<NoExtras>
        get() = browserTabTrayLongTappedDelegate

    @get:JvmName("browserMenuTapped")
    val browserMenuTapped: EventMetricType<NoExtras>
        get() = browserMenuTappedDelegate

    @get:JvmName("homeSearchTapped")
    val homeSearchTapped: EventMetricType<NoExtras>
        get() = homeSearchTappedDelegate

    @get:JvmName("homeTabTrayTapped")
    val homeTabTrayTapped: EventMetricType<NoExtras>
        get() = homeTabTrayTappedDelegate

    @get:JvmName("homeTabTrayLongTapped")
    val homeTabTrayLongTapped: EventMetricType<NoExtras>
        get() = homeTabTrayLongTappedDelegate

    @get:JvmName("homeMenuTapped")
    val homeMenuTapped: EventMetricType<NoExtras>
        get() = homeMenuTappedDelegate

    /**
     * Reading a property forces only its own delegate, so metrics that are never read are never
     * constructed.
     */
    @get:JvmName("navigationBarCfrShown")
    val navigationBarCfrShown: EventMetricType<NoExtras>
        get() = navigationBarCfrShownDelegate

    @get:JvmName("navigationButtonsCfrDismissed")
    val navigationButtonsCfrDismissed: EventMetricType<NoExtras>
        get() = navigationButtonsCfrDismissedDelegate

    @get:JvmName("navigationButtonsCfrShown")
    val navigationButtonsCfrShown: EventMetricType<NoExtras>
        get() = navigationButtonsCfrShownDelegate

    @get:JvmName("navigationBarCfrDismissed")
    val navigationBarCfrDismissed: EventMetricType<NoExtras>
        get() = navigationBarCfrDismissedDelegate

    /**
     * Returns the timespan object itself rather than a copy. Every caller that starts or stops
     * home timing therefore acts on the same single span.
     */
    @get:JvmName("homeInitializeTimespan")
    val homeInitializeTimespan: TimespanMetricType
        get() = homeInitializeTimespanDelegate

    @get:JvmName("customTabInitializeTimespan")
    val customTabInitializeTimespan: TimespanMetricType
        get() = customTabInitializeTimespanDelegate

    /**
     * Like the other two timespan accessors, this gives no way to record a value directly; timing
     * goes entirely through the returned object's start and stop.
     */
    @get:JvmName("browserInitializeTimespan")
    val browserInitializeTimespan: TimespanMetricType
        get() = browserInitializeTimespanDelegate

    @get:JvmName("customBackTapped")
    val customBackTapped: EventMetricType<NoExtras>
        get() = customBackTappedDelegate

    @get:JvmName("customBackLongTapped")
    val customBackLongTapped: EventMetricType<NoExtras>
        get() = customBackLongTappedDelegate

    @get:JvmName("customForwardTapped")
    val customForwardTapped: EventMetricType<NoExtras>
        get() = customForwardTappedDelegate

    @get:JvmName("customForwardLongTapped")
    val customForwardLongTapped: EventMetricType<NoExtras>
        get() = customForwardLongTappedDelegate

    @get:JvmName("customOpenInFenixTapped")
    val customOpenInFenixTapped: EventMetricType<NoExtras>
        get() = customOpenInFenixTappedDelegate

    /**
     * Last of the public accessors. A new metric needs both a lazy delegate with a unique name and
     * an accessor with a matching JvmName, because the delegates are private and otherwise
     * unreachable.
     */
    @get:JvmName("customMenuTapped")
    val customMenuTapped: EventMetricType<NoExtras>
        get() = customMenuTappedDelegate
}
