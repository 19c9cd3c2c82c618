package org.mozilla.fenix.dejavu.settings

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.CustomHeader
import org.mozilla.fenix.dejavu.actions.HttpMethod
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.history.HistoryGrouping
import org.mozilla.fenix.dejavu.menu.ActionsBarLayout
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout

/** Resolves the persisted action-key choices to the live actions of this location. */
fun resolveRowActions(keys: List<String>, place: ActionPlace, custom: List<CustomAction>): List<RowAction> =
    RowAction.available(place, custom).filter { it.key in keys }.take(3)

/** The app's one settings store: every construction of the store shares its state. */
fun DejavuSettings(context: Context): DejavuSettings = DejavuSettings[context]

/**
 * The app's own preferences, kept in shared preferences: each one a flow that its setter (or a
 * caller writing [prefs] and the `_` flow together) keeps up to date.
 */
class DejavuSettings private constructor(context: Context, @Suppress("UNUSED_PARAMETER") one: Unit) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("dejavu_settings", Context.MODE_PRIVATE)

    private val _essentialsPerContainer = MutableStateFlow(prefs.getBoolean("essentials_per_container", false))
    val essentialsPerContainer: StateFlow<Boolean> = _essentialsPerContainer

    private val _temporaryContainersByDefault = MutableStateFlow(prefs.getBoolean("temporary_by_default", false))
    val temporaryContainersByDefault: StateFlow<Boolean> = _temporaryContainersByDefault

    /** The workspace external links open in; null for the active one. */
    internal val _externalLinkWorkspaceId = MutableStateFlow(prefs.getString("external_link_workspace", null))
    val externalLinkWorkspaceId: StateFlow<String?> = _externalLinkWorkspaceId

    /** The container external links open in; null for the workspace's. */
    private val _externalLinkContainer = MutableStateFlow(pick(prefs.getString("external_link_container", null)))
    val externalLinkContainer: StateFlow<ContainerPick?> = _externalLinkContainer

    private val _welcomeSeen = MutableStateFlow(prefs.getBoolean("welcome_seen", false))
    val welcomeSeen: StateFlow<Boolean> = _welcomeSeen

    private val _barsLayout = MutableStateFlow(
        runCatching { BarsLayout.valueOf(prefs.getString("bars_layout", null)!!) }.getOrDefault(BarsLayout.BOTTOM),
    )
    val barsLayout: StateFlow<BarsLayout> = _barsLayout

    fun setBarsLayout(value: BarsLayout) {
        _barsLayout.value = value
        prefs.edit().putString("bars_layout", value.name).apply()
    }

    /** Whether the system bars stay hidden while a page shows. */
    private val _hideSystemBarsOverPages = MutableStateFlow(prefs.getBoolean("hide_system_bars_over_pages", false))
    val hideSystemBarsOverPages: StateFlow<Boolean> = _hideSystemBarsOverPages

    fun setHideSystemBarsOverPages(value: Boolean) {
        _hideSystemBarsOverPages.value = value
        prefs.edit().putBoolean("hide_system_bars_over_pages", value).apply()
    }

    private val _homeSearchAtBottom = MutableStateFlow(prefs.getBoolean("home_search_at_bottom", false))
    val homeSearchAtBottom: StateFlow<Boolean> = _homeSearchAtBottom

    internal val _seenNewThings = MutableStateFlow(prefs.getStringSet("seen_new_things", null).orEmpty())
    val seenNewThings: StateFlow<Set<String>> = _seenNewThings

    internal val _seenTips = MutableStateFlow(prefs.getStringSet("seen_tips", null).orEmpty())
    val seenTips: StateFlow<Set<String>> = _seenTips

    internal val _tipsEnabled = MutableStateFlow(prefs.getBoolean("tips_enabled", true))
    val tipsEnabled: StateFlow<Boolean> = _tipsEnabled

    /** Minutes before a background tab sleeps; 0 for never. */
    internal val _tabSleepMinutes = MutableStateFlow(prefs.getInt("tab_sleep_minutes", 20))
    val tabSleepMinutes: StateFlow<Int> = _tabSleepMinutes

    /** How many tabs stay awake at most; 0 for no limit. */
    internal val _awakeTabLimit = MutableStateFlow(prefs.getInt("awake_tab_limit", 0))
    val awakeTabLimit: StateFlow<Int> = _awakeTabLimit

    internal val _customActions = MutableStateFlow(readCustomActions(prefs.getString("custom_actions", null)))
    val customActions: StateFlow<List<CustomAction>> = _customActions

    private val rowKeys = mapOf(
        ActionPlace.PINNED_ROWS to MutableStateFlow(keys("pinned_rows_actions", listOf(TabAction.CLOSE.key))),
        ActionPlace.UNPINNED_ROWS to MutableStateFlow(keys("unpinned_rows_actions", listOf(TabAction.CLOSE.key))),
        ActionPlace.FOLDER_ROWS to MutableStateFlow(keys("folder_rows_actions", emptyList())),
    )
    val pinnedRowKeys: StateFlow<List<String>> = rowKeys.getValue(ActionPlace.PINNED_ROWS)
    val unpinnedRowKeys: StateFlow<List<String>> = rowKeys.getValue(ActionPlace.UNPINNED_ROWS)
    val folderRowKeys: StateFlow<List<String>> = rowKeys.getValue(ActionPlace.FOLDER_ROWS)

    /** Keys of the actions taken out of the selection menu. */
    private val _hiddenSelectionKeys = MutableStateFlow(prefs.getStringSet("hidden_selection_actions", null).orEmpty())
    val hiddenSelectionKeys: StateFlow<Set<String>> = _hiddenSelectionKeys

    /** The more menu's rows of entry keys. */
    internal val _moreMenuRows = MutableStateFlow(
        prefs.getString("more_menu_rows", null)?.let { s ->
            JSONArray(s).let { a -> List(a.length()) { i -> a.getJSONArray(i).let { r -> List(r.length()) { r.getString(it) } } } }
        } ?: MoreMenuLayout.DEFAULT,
    )
    val moreMenuRows: StateFlow<List<List<String>>> = _moreMenuRows

    /** The actions bar's entry keys, in order. */
    private val _actionsBarKeys = MutableStateFlow(keys("actions_bar", ActionsBarLayout.DEFAULT))
    val actionsBarKeys: StateFlow<List<String>> = _actionsBarKeys

    /** The address bar's side buttons; null until they are first set. */
    internal val _addressBarButtons = MutableStateFlow(
        if (prefs.contains("address_bar_start") || prefs.contains("address_bar_end")) {
            // An empty key stands for no button, so a set-up bar with none still counts as set up.
            AddressBarButtons(
                prefs.getString("address_bar_start", null)?.ifEmpty { null },
                prefs.getString("address_bar_end", null)?.ifEmpty { null },
            )
        } else {
            null
        },
    )
    internal val addressBarButtons: StateFlow<AddressBarButtons?> = _addressBarButtons

    /**
     * The side buttons shown in [layout]: the ones set up, else both default buttons, but none beside
     * an actions bar, which holds those entries itself.
     */
    internal fun addressBarButtonsIn(layout: BarsLayout): AddressBarButtons =
        _addressBarButtons.value ?: if (layout.hasActionsBar) AddressBarButtons() else AddressBarButtons.DEFAULT

    /** How history is grouped. */
    val historyGrouping: HistoryGrouping
        get() = HistoryGrouping.entries.firstOrNull { it.name == prefs.getString("history_grouping", null) }
            ?: HistoryGrouping.DATE

    fun setEssentialsPerContainer(value: Boolean) {
        _essentialsPerContainer.value = value
        prefs.edit().putBoolean("essentials_per_container", value).apply()
    }

    fun setTemporaryContainersByDefault(value: Boolean) {
        _temporaryContainersByDefault.value = value
        prefs.edit().putBoolean("temporary_by_default", value).apply()
    }

    fun setExternalLinkContainer(pick: ContainerPick?) {
        _externalLinkContainer.value = pick
        prefs.edit().putString("external_link_container", pick?.key).apply()
    }

    fun setWelcomeSeen() {
        _welcomeSeen.value = true
        prefs.edit().putBoolean("welcome_seen", true).apply()
    }

    fun setHomeSearchAtBottom(value: Boolean) {
        _homeSearchAtBottom.value = value
        prefs.edit().putBoolean("home_search_at_bottom", value).apply()
    }

    /** Adds [value] to the string set [flow] and to its preference [key]. */
    fun addKey(flow: MutableStateFlow<Set<String>>, key: String, value: String) {
        if (value in flow.value) return
        flow.value = flow.value + value
        prefs.edit().putStringSet(key, flow.value).apply()
    }

    /** Saves [customActions]. */
    fun writeCustomActions() {
        val json = JSONArray(_customActions.value.map { a ->
            JSONObject().put("id", a.id).put("name", a.name).put("method", a.method.name).put("url", a.url).put("body", a.body)
                .put("headers", JSONArray(a.headers.map { JSONObject().put("name", it.name).put("value", it.value) }))
        })
        prefs.edit().putString("custom_actions", json.toString()).apply()
    }

    /** Shows ([on]) or hides the action [key] on the rows of [place]. */
    fun setRowAction(place: ActionPlace, key: String, on: Boolean) {
        val flow = rowKeys[place] ?: return
        val next = if (on) flow.value - key + key else flow.value - key
        flow.value = next
        prefs.edit().putString("${place.name.lowercase()}_actions", JSONArray(next).toString()).apply()
    }

    /** Offers ([enabled]) or hides the action [key] in the selection menu. */
    fun setSelectionAction(key: String, enabled: Boolean) {
        _hiddenSelectionKeys.value = if (enabled) _hiddenSelectionKeys.value - key else _hiddenSelectionKeys.value + key
        prefs.edit().putStringSet("hidden_selection_actions", _hiddenSelectionKeys.value).apply()
    }

    fun setMoreMenuRows(rows: List<List<String>>) {
        _moreMenuRows.value = rows
        prefs.edit().putString("more_menu_rows", JSONArray(rows.map(::JSONArray)).toString()).apply()
    }

    /** Takes [key] out of the more menu, dropping a row it leaves empty. */
    fun removeFromMoreMenu(key: String) = setMoreMenuRows(_moreMenuRows.value.map { it - key }.filter { it.isNotEmpty() })

    fun setActionsBar(keys: List<String>) {
        _actionsBarKeys.value = keys
        prefs.edit().putString("actions_bar", JSONArray(keys).toString()).apply()
    }

    fun removeFromActionsBar(key: String) = setActionsBar(_actionsBarKeys.value - key)

    internal fun setAddressBarButtons(buttons: AddressBarButtons) {
        _addressBarButtons.value = buttons
        prefs.edit().putString("address_bar_start", buttons.start.orEmpty())
            .putString("address_bar_end", buttons.end.orEmpty()).apply()
    }

    private fun keys(key: String, default: List<String>): List<String> =
        prefs.getString(key, null)?.let { s -> JSONArray(s).let { a -> List(a.length()) { a.getString(it) } } } ?: default

    companion object {
        @Volatile
        var instance: DejavuSettings? = null
            private set

        operator fun get(context: Context): DejavuSettings = instance ?: synchronized(this) {
            instance ?: DejavuSettings(context.applicationContext, Unit).also { instance = it }
        }

        private fun pick(key: String?): ContainerPick? = when {
            key == null -> null
            key == ContainerPick.NoContainer.key -> ContainerPick.NoContainer
            key == ContainerPick.Temporary.key -> ContainerPick.Temporary
            else -> ContainerPick.Container(key.removePrefix("container:"))
        }

        private fun readCustomActions(json: String?): List<CustomAction> = runCatching {
            val a = JSONArray(json ?: return emptyList())
            List(a.length()) { i ->
                val o = a.getJSONObject(i)
                val h = o.optJSONArray("headers") ?: JSONArray()
                CustomAction(
                    o.getString("id"), o.getString("name"), HttpMethod.valueOf(o.getString("method")), o.getString("url"),
                    List(h.length()) { CustomHeader(h.getJSONObject(it).getString("name"), h.getJSONObject(it).getString("value")) },
                    o.optString("body"),
                )
            }
        }.getOrDefault(emptyList())
    }
}
