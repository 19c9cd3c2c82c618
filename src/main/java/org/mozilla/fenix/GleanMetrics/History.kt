/*
 * Declares the telemetry event metrics for the browsing-history screen as properties of one Kotlin
 * object. Each property is built on first access through Kotlin's lazy delegate, so no
 * EventMetricType exists until code first reads it. Every metric shares the same CommonMetricData
 * shape and differs only in its name, and each lists only the "events" ping with a PING lifetime.
 * Two events accept extra keys, and their data classes turn typed fields into the string map the
 * event carries. The keys those classes write must match the key list passed to the matching
 * metric.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * History.
 */
@Suppress("LargeClass", "LongMethod", "LongParameterList")
object History {

    /**
     * Delete History Snackbar Shown
     *
     * Generated from `history.delete_snackbar_shown`.
     */
    @get:JvmName("deleteSnackbarShown")
    val deleteSnackbarShown: EventMetricType<NoExtras> by lazy {
	    // Built once, on the first read of deleteSnackbarShown; the default lazy delegate
	    // synchronizes that first build, so concurrent readers share one instance. The empty
	    // trailing list declares no extra keys, which matches the NoExtras type parameter.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "delete_snackbar_shown",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Delete History Undo Clicked
     *
     * Generated from `history.delete_snackbar_undo_clicked`.
     */
    @get:JvmName("deleteSnackbarUndoClicked")
    val deleteSnackbarUndoClicked: EventMetricType<NoExtras> by lazy {
	    // Same shape as the other no-extra events, so only the name string separates it from
	    // deleteSnackbarShown; adding an event here means copying a block and changing the
	    // property and the name together.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "delete_snackbar_undo_clicked",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Generated from `history.opened`.
     */
    @get:JvmName("opened")
    val opened: EventMetricType<NoExtras> by lazy {
	    // The snake_case name passed here, not the Kotlin property name, is what identifies the
	    // metric, so renaming the property leaves the recorded name unchanged.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "opened",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * History list item opened
     *
     * Extra keys:
     *
     * * is_private
     * * is_remote
     * * time_group
     *
     * Generated from `history.opened_item`.
     */
    @get:JvmName("openedItem")
    val openedItem: EventMetricType<OpenedItemExtra> by lazy {
	    // The three keys listed here are the extra keys declared for this event, and
	    // OpenedItemExtra.toExtraRecord writes exactly these strings; changing one side without
	    // the other leaves them out of step with no compile error.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "opened_item",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf("is_private", "is_remote", "time_group")
        )
    }
    /**
     * History item opened in a new tab
     *
     * Generated from `history.opened_items_in_new_tabs`.
     */
    @get:JvmName("openedItemsInNewTabs")
    val openedItemsInNewTabs: EventMetricType<NoExtras> by lazy {
	    // Declared with NoExtras and an empty key list, so this event carries no extra data
	    // alongside it.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "opened_items_in_new_tabs",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * History item opened in a new private tab
     *
     * Generated from `history.opened_items_in_private_tabs`.
     */
    @get:JvmName("openedItemsInPrivateTabs")
    val openedItemsInPrivateTabs: EventMetricType<NoExtras> by lazy {
	    // Kept as its own event rather than as an extra key on openedItemsInNewTabs, so private
	    // and regular new-tab opens are told apart by name alone.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "opened_items_in_private_tabs",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * History recent searches item tapped
     *
     * Extra keys:
     *
     * * page_number
     *
     * Generated from `history.recent_searches_tapped`.
     */
    @get:JvmName("recentSearchesTapped")
    val recentSearchesTapped: EventMetricType<RecentSearchesTappedExtra> by lazy {
	    // Declares the single extra key page_number, which RecentSearchesTappedExtra writes as a
	    // caller-supplied string.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "recent_searches_tapped",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf("page_number")
        )
    }
    /**
     * Generated from `history.remove_prompt_cancelled`.
     */
    @get:JvmName("removePromptCancelled")
    val removePromptCancelled: EventMetricType<NoExtras> by lazy {
	    // As with every property here, Java code reads this metric through the getter named by
	    // @get:JvmName, which drops the usual get prefix.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "remove_prompt_cancelled",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Delete prompt opened
     *
     * Generated from `history.remove_prompt_opened`.
     */
    @get:JvmName("removePromptOpened")
    val removePromptOpened: EventMetricType<NoExtras> by lazy {
	    // The lazy build means this event's metric object is created only once the delete prompt
	    // code first touches it.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "remove_prompt_opened",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * History item removed
     *
     * Generated from `history.removed`.
     */
    @get:JvmName("removed")
    val removed: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "removed",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Delete All History
     *
     * Generated from `history.removed_all`.
     */
    @get:JvmName("removedAll")
    val removedAll: EventMetricType<NoExtras> by lazy {
	    // One of three bulk-removal events, alongside removedLastHour and
	    // removedTodayAndYesterday, that differ only by name.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "removed_all",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Delete Last Hour History
     *
     * Generated from `history.removed_last_hour`.
     */
    @get:JvmName("removedLastHour")
    val removedLastHour: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "removed_last_hour",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Delete Today and Yesterday History
     *
     * Generated from `history.removed_today_and_yesterday`.
     */
    @get:JvmName("removedTodayAndYesterday")
    val removedTodayAndYesterday: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "removed_today_and_yesterday",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Search icon tapped
     *
     * Generated from `history.search_icon_tapped`.
     */
    @get:JvmName("searchIconTapped")
    val searchIconTapped: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "search_icon_tapped",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * History item from search tapped
     *
     * Generated from `history.search_result_tapped`.
     */
    @get:JvmName("searchResultTapped")
    val searchResultTapped: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "search_result_tapped",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Open the tabs accessible from a search term group
     *
     * Generated from `history.search_term_group_open_tab`.
     */
    @get:JvmName("searchTermGroupOpenTab")
    val searchTermGroupOpenTab: EventMetricType<NoExtras> by lazy {
	    // Belongs to the search_term_group family of four events, all declared with no extra keys.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "search_term_group_open_tab",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Removed all tabs from a search term group
     *
     * Generated from `history.search_term_group_remove_all`.
     */
    @get:JvmName("searchTermGroupRemoveAll")
    val searchTermGroupRemoveAll: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "search_term_group_remove_all",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Removed an item from a search term group
     *
     * Generated from `history.search_term_group_remove_tab`.
     */
    @get:JvmName("searchTermGroupRemoveTab")
    val searchTermGroupRemoveTab: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "search_term_group_remove_tab",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * History search term group tapped
     *
     * Generated from `history.search_term_group_tapped`.
     */
    @get:JvmName("searchTermGroupTapped")
    val searchTermGroupTapped: EventMetricType<NoExtras> by lazy {
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "search_term_group_tapped",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }
    /**
     * Shared history item
     *
     * Generated from `history.shared`.
     */
    @get:JvmName("shared")
    val shared: EventMetricType<NoExtras> by lazy {
	    // The last metric in the object; any new event added after it follows the same
	    // CommonMetricData pattern.
	    EventMetricType(
        CommonMetricData(
		  category = "history",
		  name = "shared",
		  sendInPings = listOf("events"),
		  lifetime = Lifetime.PING,
		  disabled = false,
		  dynamicLabel = null,
		  true
        ),
        listOf()
        )
    }

    /**
     * Extra keys for [history.opened_item] event.
     */
    data class OpenedItemExtra(
    val isPrivate: Boolean? = null,
    val isRemote: Boolean? = null,
    val timeGroup: String? = null
    ) : EventExtras {
        /**
         * Builds the extra map from whichever fields are set and skips each null field rather than
         * writing it, so an all-null instance yields an empty map. For example,
         * OpenedItemExtra(isPrivate = true, timeGroup = "today") gives is_private = "true" and
         * time_group = "today", with no is_remote entry.
         */
        override fun toExtraRecord(): Map<String, String> {
            // LinkedHashMap keeps insertion order, so entries always come out in the order
            // is_private, is_remote, time_group, whichever of them are present.
            val map = LinkedHashMap<String, String>()
            isPrivate?.let {
                // The map holds only strings, so Boolean.toString turns the value into "true" or
                // "false".
                map["is_private"] = it.toString()
            }
            isRemote?.let {
                // Uses the same conversion as is_private; false is written as "false" and not
                // dropped, because only null is skipped.
                map["is_remote"] = it.toString()
            }
            timeGroup?.let {
                // Already a string, so it is stored as given with no conversion; an empty string
                // is still written because only null is skipped.
                map["time_group"] = it
            }
            // A new map is built on every call, so two calls on the same instance return separate
            // maps with equal contents.
            return map
        }
    }

    /**
     * Extra keys for [history.recent_searches_tapped] event.
     */
    data class RecentSearchesTappedExtra(
    val pageNumber: String? = null
    ) : EventExtras {
        /**
         * Holds at most one entry, page_number when it is set and an empty map otherwise;
         * RecentSearchesTappedExtra(pageNumber = "2") gives page_number = "2".
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            pageNumber?.let {
                // Stored verbatim with no check that the text is numeric, so whatever string the
                // caller passes becomes the extra value.
                map["page_number"] = it
            }
            return map
        }
    }
}
