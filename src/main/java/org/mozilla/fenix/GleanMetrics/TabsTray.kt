/*
 * Declares the Glean telemetry metrics of the "tabs_tray" category as properties of one singleton
 * object, using the SDK's counter, labeled counter and event metric types. Every event is sent in
 * the "events" ping and every counter in the "metrics" ping, all with a ping lifetime, so recorded
 * values are cleared once that ping is submitted. Each public metric is created lazily on its
 * first read, while the private counter that backs the labeled metric is built when the object
 * itself initializes. Events that carry extras are typed by the nested data classes at the end,
 * and each class's toExtraRecord keys must match the key list given to its event's constructor.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.NoExtras

public object TabsTray {
    /**
     * This is the template counter for every label of accessPoint. Its category, name, pings and
     * lifetime repeat those of the labeled metric, so the per-label counters report under the same
     * identity. It is not lazy, so it is built as soon as TabsTray initializes, before
     * accessPoint's lazy block can run. The trailing positional false matches the other counters
     * in this object, while every event passes true in that position.
     */
    private val accessPointLabel = CounterMetricType(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "access_point",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            false,
        )
    )

    public val accessPoint: LabeledMetricType<CounterMetricType> by lazy { LabeledMetricType(
        disabled = false,
        category = "tabs_tray",
        lifetime = Lifetime.PING,
        name = "access_point",
        labels = null,
        sendInPings = listOf("metrics"),
        subMetric = accessPointLabel
    ) }
    
    @get:JvmName("autoCloseDimissed")
    public val autoCloseDimissed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "auto_close_dimissed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has the same shape as autoCloseDimissed. Only the name string "auto_close_seen"
     * tells the two apart in the events ping, so renaming the Kotlin property alone leaves the
     * reported metric unchanged.
     */
    @get:JvmName("autoCloseSeen")
    public val autoCloseSeen by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "auto_close_seen",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The lazy delegate builds this EventMetricType once and returns that same instance on every
     * later read, so several call sites share one metric object. With the default lazy mode, the
     * first read is synchronized.
     */
    @get:JvmName("autoCloseTurnOnClicked")
    public val autoCloseTurnOnClicked by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "auto_close_turn_on_clicked",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event carries one extra, allowed key "tab_count", supplied through
     * BookmarkSelectedTabsExtra. The key string here must stay identical to the map key written in
     * that class's toExtraRecord, or the recorded extra would not match the declared key.
     */
    @get:JvmName("bookmarkSelectedTabs")
    public val bookmarkSelectedTabs by lazy { EventMetricType<BookmarkSelectedTabsExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "bookmark_selected_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_count")
    ) }

    /**
     * This event takes no extras. It records the event alone, with no count of how many tabs were
     * affected.
     */
    @get:JvmName("closeAllInactiveTabs")
    public val closeAllInactiveTabs by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "close_all_inactive_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is also typed NoExtras with an empty key list. Passing an extras object is not
     * possible with this type parameter.
     */
    @get:JvmName("closeAllTabs")
    public val closeAllTabs by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "close_all_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This is a plain counter, not an event: increments add up to one number in the "metrics"
     * ping, with no timestamps or extras, and the number resets after that ping because of the
     * ping lifetime. Example: three increments before a metrics ping report 3, and the next ping
     * starts again from 0.
     */
    @get:JvmName("closeInactiveTab")
    public val closeInactiveTab by lazy { CounterMetricType(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "close_inactive_tab",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            false,
        )
    ) }

    /**
     * The allowed extra key "tab_count" here pairs with CloseSelectedTabsExtra. If tabCount is
     * left null, the event is still recorded, only without that extra.
     */
    @get:JvmName("closeSelectedTabs")
    public val closeSelectedTabs by lazy { EventMetricType<CloseSelectedTabsExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "close_selected_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_count")
    ) }

    /**
     * This event has no extras. Its short name "closed" is the identifier in the events ping under
     * category "tabs_tray".
     */
    @get:JvmName("closed")
    public val closed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "closed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The single extra key "source" is filled from ClosedExistingTabExtra.source. The string is
     * passed through unchanged, so any normalising of source values has to happen at the caller.
     */
    @get:JvmName("closedExistingTab")
    public val closedExistingTab by lazy { EventMetricType<ClosedExistingTabExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "closed_existing_tab",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("source")
    ) }

    /**
     * The extra key "tab_selected" carries a Boolean from EnterMultiselectModeExtra, which is sent
     * as the text "true" or "false".
     */
    @get:JvmName("enterMultiselectMode")
    public val enterMultiselectMode by lazy { EventMetricType<EnterMultiselectModeExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "enter_multiselect_mode",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_selected")
    ) }

    /**
     * The extra key "inactive_tabs_count" comes from HasInactiveTabsExtra. The Int is turned to
     * text, so a count of 0 is sent as "0" and is not dropped; only a null count omits the key.
     */
    @get:JvmName("hasInactiveTabs")
    public val hasInactiveTabs by lazy { EventMetricType<HasInactiveTabsExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "has_inactive_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("inactive_tabs_count")
    ) }

    /**
     * This event takes no extras, like its two siblings that follow. Each of the three has its own
     * name string, so each is counted separately.
     */
    @get:JvmName("inactiveTabsCfrDismissed")
    public val inactiveTabsCfrDismissed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "inactive_tabs_cfr_dismissed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is typed NoExtras and is sent in the "events" ping with ping lifetime.
     */
    @get:JvmName("inactiveTabsCfrSettings")
    public val inactiveTabsCfrSettings by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "inactive_tabs_cfr_settings",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has no extras. All the "inactive_tabs_cfr_*" events share category and pings and
     * differ only by name.
     */
    @get:JvmName("inactiveTabsCfrVisible")
    public val inactiveTabsCfrVisible by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "inactive_tabs_cfr_visible",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event takes no extras. It is separate from inactiveTabsExpanded, so each direction is
     * recorded as its own event.
     */
    @get:JvmName("inactiveTabsCollapsed")
    public val inactiveTabsCollapsed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "inactive_tabs_collapsed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This is the counterpart of inactiveTabsCollapsed and has the same empty extra list.
     */
    @get:JvmName("inactiveTabsExpanded")
    public val inactiveTabsExpanded by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "inactive_tabs_expanded",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has no extras and is recorded once per call.
     */
    @get:JvmName("menuOpened")
    public val menuOpened by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "menu_opened",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is typed NoExtras and kept apart from newTabTapped only by its name string.
     */
    @get:JvmName("newPrivateTabTapped")
    public val newPrivateTabTapped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "new_private_tab_tapped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event takes no extras. It shares the events ping and lifetime with every other event
     * here.
     */
    @get:JvmName("newTabTapped")
    public val newTabTapped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "new_tab_tapped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is typed NoExtras, as are privateModeTapped, syncedModeTapped and
     * tabGroupModeTapped. Each of these has its own name.
     */
    @get:JvmName("normalModeTapped")
    public val normalModeTapped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "normal_mode_tapped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This counter, like closeInactiveTab, sums increments into the "metrics" ping and resets
     * after each submission. It is not a labeled metric, so all increments add to one total.
     */
    @get:JvmName("openInactiveTab")
    public val openInactiveTab by lazy { CounterMetricType(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "open_inactive_tab",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            false,
        )
    ) }

    /**
     * This event has no extras. Its name "opened" is distinct from "closed", so the two are
     * recorded as separate events.
     */
    @get:JvmName("opened")
    public val opened by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "opened",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The extra key "source" comes from OpenedExistingTabExtra. Its layout mirrors
     * closedExistingTab, and the two use separate extra classes.
     */
    @get:JvmName("openedExistingTab")
    public val openedExistingTab by lazy { EventMetricType<OpenedExistingTabExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "opened_existing_tab",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("source")
    ) }

    /**
     * This event is typed NoExtras and has an empty allowed-key list.
     */
    @get:JvmName("privateModeTapped")
    public val privateModeTapped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "private_mode_tapped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event takes no extras. Compare selectedTabsToCollection, which does report "tab_count".
     */
    @get:JvmName("saveToCollection")
    public val saveToCollection by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "save_to_collection",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has no extras, so the number of tabs selected is not recorded here.
     */
    @get:JvmName("selectAllNormalTabs")
    public val selectAllNormalTabs by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "select_all_normal_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The extra key "tab_count" here pairs with SelectedTabsToCollectionExtra.
     */
    @get:JvmName("selectedTabsToCollection")
    public val selectedTabsToCollection by lazy { EventMetricType<SelectedTabsToCollectionExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "selected_tabs_to_collection",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_count")
    ) }

    /**
     * This event is typed NoExtras. Unlike shareSelectedTabs and shareTabGroup, it sends no tab
     * count.
     */
    @get:JvmName("shareAllTabs")
    public val shareAllTabs by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "share_all_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The extra key "tab_count" pairs with ShareSelectedTabsExtra. A null tabCount records the
     * event without the key.
     */
    @get:JvmName("shareSelectedTabs")
    public val shareSelectedTabs by lazy { EventMetricType<ShareSelectedTabsExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "share_selected_tabs",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_count")
    ) }

    /**
     * The extra key "tab_count" pairs with ShareTabGroupExtra, a separate class from
     * ShareSelectedTabsExtra even though both have the same field.
     */
    @get:JvmName("shareTabGroup")
    public val shareTabGroup by lazy { EventMetricType<ShareTabGroupExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "share_tab_group",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_count")
    ) }

    /**
     * This event has no extras and belongs to the same family of mode taps as normalModeTapped.
     */
    @get:JvmName("syncedModeTapped")
    public val syncedModeTapped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "synced_mode_tapped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The extra key "tab_count" is filled from TabAddedToGroupExtra.
     */
    @get:JvmName("tabAddedToGroup")
    public val tabAddedToGroup by lazy { EventMetricType<TabAddedToGroupExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_added_to_group",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_count")
    ) }

    /**
     * This event is typed NoExtras and sent in the "events" ping.
     */
    @get:JvmName("tabGroupClosed")
    public val tabGroupClosed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_closed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The extra key "color" takes the string from TabGroupColorAssignedExtra.color as given.
     */
    @get:JvmName("tabGroupColorAssigned")
    public val tabGroupColorAssigned by lazy { EventMetricType<TabGroupColorAssignedExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_color_assigned",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("color")
    ) }

    /**
     * Here the allowed key is "tab_group_color_changed", which matches the event name rather than
     * "color". TabGroupColorChangedExtra writes this exact key, so renaming either side would
     * break the match.
     */
    @get:JvmName("tabGroupColorChanged")
    public val tabGroupColorChanged by lazy { EventMetricType<TabGroupColorChangedExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_color_changed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("tab_group_color_changed")
    ) }

    /**
     * This event has no extras. It is recorded apart from tabGroupCreated under its own name.
     */
    @get:JvmName("tabGroupCreateCancel")
    public val tabGroupCreateCancel by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_create_cancel",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is typed NoExtras with an empty key list.
     */
    @get:JvmName("tabGroupCreated")
    public val tabGroupCreated by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_created",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event takes no extras and is distinct from tabGroupClosed and tabGroupUngrouped by
     * name.
     */
    @get:JvmName("tabGroupDeleted")
    public val tabGroupDeleted by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_deleted",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has no extras. It is a separate metric from tabGroupNameChanged and
     * tabGroupColorChanged.
     */
    @get:JvmName("tabGroupEdited")
    public val tabGroupEdited by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_edited",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is typed NoExtras and sent in the events ping with ping lifetime.
     */
    @get:JvmName("tabGroupModeTapped")
    public val tabGroupModeTapped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_mode_tapped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has no extras, so the new name is not recorded, only that the event happened.
     */
    @get:JvmName("tabGroupNameChanged")
    public val tabGroupNameChanged by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_name_changed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has no extras and its own name string, separate from tabGroupNameChanged.
     */
    @get:JvmName("tabGroupNamed")
    public val tabGroupNamed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_named",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event takes no extras. It pairs by name with tabGroupOnboardingShown, and each is
     * recorded separately.
     */
    @get:JvmName("tabGroupOnboardingDismissed")
    public val tabGroupOnboardingDismissed by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_onboarding_dismissed",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is typed NoExtras with an empty allowed-key list.
     */
    @get:JvmName("tabGroupOnboardingShown")
    public val tabGroupOnboardingShown by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_onboarding_shown",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The extra key "source" comes from TabGroupOpenedExtra, the third event here with a "source"
     * extra, each through its own class.
     */
    @get:JvmName("tabGroupOpened")
    public val tabGroupOpened by lazy { EventMetricType<TabGroupOpenedExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_opened",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("source")
    ) }

    /**
     * This event has no extras and is recorded once per call.
     */
    @get:JvmName("tabGroupScreenOpened")
    public val tabGroupScreenOpened by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_screen_opened",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event is typed NoExtras. It is sent under its own name "tab_group_ungrouped".
     */
    @get:JvmName("tabGroupUngrouped")
    public val tabGroupUngrouped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_group_ungrouped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This event has no extras. The drag variants that follow are separate metrics.
     */
    @get:JvmName("tabLongPress")
    public val tabLongPress by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_long_press",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * The extra key "item_type" is filled from TabLongPressDragExtra.itemType, with the string
     * passed through unchanged.
     */
    @get:JvmName("tabLongPressDrag")
    public val tabLongPressDrag by lazy { EventMetricType<TabLongPressDragExtra>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_long_press_drag",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        listOf("item_type")
    ) }

    /**
     * This event takes no extras and is separate from tabLongPressDrag, so a single drag can
     * record both.
     */
    @get:JvmName("tabLongPressDragRearrangedPosition")
    public val tabLongPressDragRearrangedPosition by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "tab_long_press_drag_rearranged_position",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    /**
     * This is the last lazily built event. It has no extras and goes to the "events" ping like all
     * the others.
     */
    @get:JvmName("ungroupConfirmationDisabled")
    public val ungroupConfirmationDisabled by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
        
            category = "tabs_tray",
            name = "ungroup_confirmation_disabled",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            dynamicLabel = null,
            true,
        ),
        emptyList()
    ) }

    
    /**
     * Each Extra class below wraps nullable fields that default to null, so
     * BookmarkSelectedTabsExtra() with no argument is valid and yields no extras.
     */
    public data class BookmarkSelectedTabsExtra(
        public val tabCount: Int? = null
    ) : EventExtras {
        /**
         * Builds the map that is recorded with the event. Only non-null fields are added, so the
         * map ranges from empty to one entry.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The Int is converted with toString. Example: tabCount = 3 gives {"tab_count" to
            // "3"}, while tabCount = null leaves the map empty.
            tabCount?.let { map["tab_count"] = it.toString() }
            // A fresh map is returned on each call, so callers do not share state between
            // recordings.
            return map
        }
    }
    
    public data class CloseSelectedTabsExtra(
        public val tabCount: Int? = null
    ) : EventExtras {
        /**
         * Follows the same rule as BookmarkSelectedTabsExtra: the "tab_count" entry is present
         * only when tabCount is not null.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            tabCount?.let { map["tab_count"] = it.toString() }
            return map
        }
    }
    
    public data class ClosedExistingTabExtra(
        public val source: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The String is stored as is, without toString conversion. An empty string is still
            // added, because only null is skipped.
            source?.let { map["source"] = it }
            return map
        }
    }
    
    public data class EnterMultiselectModeExtra(
        public val tabSelected: Boolean? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The Boolean is written as text. Example: tabSelected = false yields {"tab_selected"
            // to "false"}, so false still produces an entry; only null omits it.
            tabSelected?.let { map["tab_selected"] = it.toString() }
            return map
        }
    }
    
    public data class HasInactiveTabsExtra(
        public val inactiveTabsCount: Int? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // Negative or zero counts are not filtered. Example: inactiveTabsCount = 0 gives
            // {"inactive_tabs_count" to "0"}.
            inactiveTabsCount?.let { map["inactive_tabs_count"] = it.toString() }
            return map
        }
    }
    
    public data class OpenedExistingTabExtra(
        public val source: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // Mirrors ClosedExistingTabExtra: the "source" key is written only when source is
            // non-null.
            source?.let { map["source"] = it }
            return map
        }
    }
    
    public data class SelectedTabsToCollectionExtra(
        public val tabCount: Int? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The key "tab_count" must match listOf("tab_count") in selectedTabsToCollection.
            tabCount?.let { map["tab_count"] = it.toString() }
            return map
        }
    }
    
    public data class ShareSelectedTabsExtra(
        public val tabCount: Int? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // Same conversion as the other tab-count extras. tabCount = 12 becomes "12".
            tabCount?.let { map["tab_count"] = it.toString() }
            return map
        }
    }
    
    public data class ShareTabGroupExtra(
        public val tabCount: Int? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The key "tab_count" here feeds shareTabGroup's single allowed key.
            tabCount?.let { map["tab_count"] = it.toString() }
            return map
        }
    }
    
    public data class TabAddedToGroupExtra(
        public val tabCount: Int? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The key "tab_count" must match the key declared on tabAddedToGroup.
            tabCount?.let { map["tab_count"] = it.toString() }
            return map
        }
    }
    
    public data class TabGroupColorAssignedExtra(
        public val color: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The color string is passed through untouched, so any fixed set of values must be
            // enforced by the caller.
            color?.let { map["color"] = it }
            return map
        }
    }
    
    public data class TabGroupColorChangedExtra(
        public val tabGroupColorChanged: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // Writes under "tab_group_color_changed", matching the key list of
            // tabGroupColorChanged rather than "color".
            tabGroupColorChanged?.let { map["tab_group_color_changed"] = it }
            return map
        }
    }
    
    public data class TabGroupOpenedExtra(
        public val source: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The "source" key here matches tabGroupOpened's allowed-key list.
            source?.let { map["source"] = it }
            return map
        }
    }
    
    public data class TabLongPressDragExtra(
        public val itemType: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // Writes "item_type" only when itemType is non-null. Example:
            // TabLongPressDragExtra("tab") gives {"item_type" to "tab"}.
            itemType?.let { map["item_type"] = it }
            return map
        }
    }
    
}
