package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Event metrics for collections.
 */
object Collections {
    /**
     * The button to add a tab to a collection is tapped.
     */
    @get:JvmName("addTabButton")
    val addTabButton: EventMetricType<NoExtras> by lazy {
        // The metric is built only on first read, and later reads return the same instance. With
        // NoExtras, the allowed key list stays empty, so this event carries no extra values.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "add_tab_button",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * All tabs of a collection were restored.
     */
    @get:JvmName("allTabsRestored")
    val allTabsRestored: EventMetricType<NoExtras> by lazy {
        // This is built lazily like addTabButton. It is an event with no extra keys, in the
        // "collections" category, sent in the "events" ping.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "all_tabs_restored",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * The collection placeholder was cancelled.
     */
    @get:JvmName("placeholderCancel")
    val placeholderCancel: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "placeholder_cancel",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * User removed a previously saved collection of tabs.
     */
    @get:JvmName("removed")
    val removed: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "removed",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * The rename button of a collection is selected.
     */
    @get:JvmName("renameButton")
    val renameButton: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "rename_button",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * User renamed a previously saved collection of tabs.
     */
    @get:JvmName("renamed")
    val renamed: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "renamed",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * User tapped save tabs to a Collection.
     */
    @get:JvmName("saveButton")
    val saveButton: EventMetricType<SaveButtonExtra> by lazy {
        // The single allowed extra key must be spelled exactly as SaveButtonExtra.toExtraRecord
        // writes it. Renaming one side without the other leaves the two out of step.
        EventMetricType<SaveButtonExtra>(
            CommonMetricData(
                "collections",
                "save_button",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
                "from_screen"
            )
        )
    }
    /**
     * User saved a group of tabs to a collection.
     *
     * @property tabsOpen The number of tabs open at the time of the save
     * @property tabsSelected The number of tabs selected at the time of the save
     */
    @get:JvmName("saved")
    val saved: EventMetricType<SavedExtra> by lazy {
        // Both keys here must match the ones SavedExtra.toExtraRecord writes.
        EventMetricType<SavedExtra>(
            CommonMetricData(
                "collections",
                "saved",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
                "tabs_open",
                "tabs_selected"
            )
        )
    }
    /**
     * A collection is shared.
     */
    @get:JvmName("shared")
    val shared: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "shared",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * A tab was removed from a collection.
     */
    @get:JvmName("tabRemoved")
    val tabRemoved: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "tab_removed",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * An individual tab from a saved collection was restored.
     */
    @get:JvmName("tabRestored")
    val tabRestored: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "tab_restored",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * User opened the dialog to select a tab.
     */
    @get:JvmName("tabSelectOpened")
    val tabSelectOpened: EventMetricType<NoExtras> by lazy {
        // This has the same shape as allTabsRestored; only the metric name differs.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "collections",
                "tab_select_opened",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
            )
        )
    }
    /**
     * User adds tabs to a saved collection.
     *
     * @property tabsOpen The number of tabs open at the time
     * @property tabsSelected The number of tabs selected at the time
     */
    @get:JvmName("tabsAdded")
    val tabsAdded: EventMetricType<TabsAddedExtra> by lazy {
        // These keys repeat the ones for saved and must match TabsAddedExtra.toExtraRecord.
        EventMetricType<TabsAddedExtra>(
            CommonMetricData(
                "collections",
                "tabs_added",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf(
                "tabs_open",
                "tabs_selected"
            )
        )
    }
    /**
     * Extra keys for use with the [Collections.saveButton] event metric.
     *
     * @property fromScreen Screen from which the save button is tapped.
     */
    data class SaveButtonExtra(
        val fromScreen: String? = null
    ) : EventExtras {
        /**
         * Only non-null fields become entries, so SaveButtonExtra() records an empty map. The
         * "from_screen" key must match the key listed for saveButton.
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            this.fromScreen?.let { map["from_screen"] = it }
            return map
        }
    }

    /**
     * Extra keys for use with the [Collections.saved] event metric.
     *
     * @property tabsOpen The number of tabs open at the time of the save
     * @property tabsSelected The number of tabs selected at the time of the save
     */
    data class SavedExtra(
        val tabsOpen: String? = null,
        val tabsSelected: String? = null
    ) : EventExtras {
        /**
         * Tab counts are carried as strings. For example, SavedExtra(tabsOpen = "5", tabsSelected
         * = "2") yields {"tabs_open": "5", "tabs_selected": "2"}. Leaving tabsSelected null drops
         * that key instead of writing an empty value.
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            this.tabsOpen?.let { map["tabs_open"] = it }
            this.tabsSelected?.let { map["tabs_selected"] = it }
            return map
        }
    }

    /**
     * Extra keys for use with the [Collections.tabsAdded] event metric.
     *
     * @property tabsOpen The number of tabs open at the time
     * @property tabsSelected The number of tabs selected at the time
     */
    data class TabsAddedExtra(
        val tabsOpen: String? = null,
        val tabsSelected: String? = null
    ) : EventExtras {
        /**
         * This uses the same keys and null handling as SavedExtra, but the map belongs to
         * tabsAdded. Both keys must stay in the key list given to tabsAdded.
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            this.tabsOpen?.let { map["tabs_open"] = it }
            this.tabsSelected?.let { map["tabs_selected"] = it }
            return map
        }
    }
}
