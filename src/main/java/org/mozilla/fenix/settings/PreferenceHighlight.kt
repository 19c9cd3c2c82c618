package org.mozilla.fenix.settings

import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup.PreferencePositionCallback

/**
 * Scrolls the list to the preference [key] and briefly shows its row pressed, so the eye finds it.
 */
fun PreferenceFragmentCompat.scrollToPreferenceWithHighlight(key: String) {
    val list = listView ?: return
    scrollToPreference(key)
    list.post {
        val position = (list.adapter as? PreferencePositionCallback)?.getPreferenceAdapterPosition(key) ?: return@post
        val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return@post
        row.isPressed = true
        row.postDelayed({ row.isPressed = false }, HIGHLIGHT_MS)
    }
}

private const val HIGHLIGHT_MS = 1000L
