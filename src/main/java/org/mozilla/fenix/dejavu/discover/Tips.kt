package org.mozilla.fenix.dejavu.discover

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.edit
import org.mozilla.fenix.dejavu.settings.DejavuSettings

/**
 * Tip targets registered by composables and the tip being shown.
 */
object Tips {
    /**
     * UI elements that can show tips.
     */
    val targets = SnapshotStateMap<Any, TipTarget>()

    /**
     * Tips closed during this session.
     */
    val closed = SnapshotStateList<Tip>()

    /**
     * Uptime when the shown tip was last closed.
     */
    var closedAt = 0L

    /**
     * The tip being shown, if any.
     */
    var shown by mutableStateOf<Tip?>(null)
        internal set


    /**
     * Marks the tip as seen so it won't be shown again. Hides the tip if it's being shown.
     */
    fun done(tip: Tip) {
        // With no settings instance, the tip is hidden only for this session.
        DejavuSettings.instance?.let { it.addKey(it._seenTips, "seen_tips", tip.key) }
        if (tip !in closed) closed += tip
        if (shown == tip) {
            shown = null
            // Uptime is recorded only when the tip being shown is closed.
            closedAt = SystemClock.uptimeMillis()
        }
    }

    /**
     * Whether the tip belongs to the screen, is not seen or closed yet, and has a visible target.
     */
    fun pickDue(screen: TipScreen, seen: Set<String>, tip: Tip): Boolean {
        return tip.screen == screen && tip.key !in seen && tip !in closed && targetOf(tip) != null
    }

    fun targetOf(tip: Tip): TipTarget? = targets.firstNotNullOfOrNull {
        val t = it.value
        // only targets that are mostly visible
        val b = t.bounds
        // Takes the first match in map order. A 100×40 target needs bounds of at least 90×36.
        it.value.takeIf { t.tip == tip && !b.isEmpty && b.width >= t.width * 0.9f && b.height >= t.height * 0.9f }
    }

    /**
     * Turns tips on or off; turning them on forgets the seen ones.
     */
    fun setEnabled(settings: DejavuSettings, value: Boolean) {
        settings._tipsEnabled.value = value
        // The in-memory state and the stored preferences are cleared together so they stay in
        // sync.
        if (value) settings._seenTips.value = emptySet()
        settings.prefs.edit {
            putBoolean("tips_enabled", value)
            if (value) remove("seen_tips")
        }
        // Enabling lets session-closed tips show again, and disabling hides the current tip.
        if (value) closed.clear() else shown = null
    }
}
