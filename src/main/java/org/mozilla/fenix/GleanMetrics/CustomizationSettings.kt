/*
 * Declares Glean metrics for customization settings: two event metrics sent in the events ping and
 * one boolean sent in the metrics ping. Each is created lazily on first access. The toolbar
 * shortcut event carries its extras through ToolbarShortcutSelectionExtra, whose keys match the
 * allowed list given to that event.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

object CustomizationSettings {
    @get:JvmName("appIconSelectionTapped")
    val appIconSelectionTapped by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "customization_settings",
            name = "app_icon_selection_tapped",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }

    /**
     * APPLICATION lifetime keeps the recorded boolean for the whole app run instead of clearing it
     * after each metrics ping, so it can be reported again without being set again.
     */
    @get:JvmName("dynamicToolbar")
    val dynamicToolbar by lazy { BooleanMetricType(
        CommonMetricData(
            category = "customization_settings",
            name = "dynamic_toolbar",
            sendInPings = listOf("metrics"),
            lifetime = Lifetime.APPLICATION,
            disabled = false,
            null,
            false
        )
    ) }

    @get:JvmName("toolbarShortcutSelection")
    val toolbarShortcutSelection by lazy { EventMetricType<ToolbarShortcutSelectionExtra>(
        CommonMetricData(
            category = "customization_settings",
            name = "toolbar_shortcut_selection",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        listOf("item", "toolbar_type")
    ) }

    data class ToolbarShortcutSelectionExtra(
        val item: String? = null,
        val toolbarType: String? = null,
    ) : EventExtras {
        /**
         * Adds each non-null field under its snake_case key. For example, item = "x" with
         * toolbarType null gives {item=x}. The key string toolbar_type, not the property name, is
         * what must match the event's declared extras.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.item?.let { map.put("item", it) }
            this.toolbarType?.let { map.put("toolbar_type", it) }
            return map
        }
    }}
