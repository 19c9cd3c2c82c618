package org.mozilla.fenix.dejavu.discover

import android.content.Context
import android.os.StrictMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference
import kotlinx.coroutines.launch
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components

/**
 * Marks preferences that lead to things the user hasn't opened yet with a "new" dot.
 */
internal object NewThings {
    /** Shows the "new" dot on [pref] unless [thing] is already in [DejavuSettings.seenNewThings]. */
    fun mark(pref: Preference, thing: NewThing) =
        pref.showNewDot(thing.key !in settings(pref.context).seenNewThings.value)

    /**
     * While [owner] is started, keeps [pref]'s dot in sync with whether the clear-data entries have
     * been seen ([DejavuSettings.seenNewThings]).
     */
    fun follow(owner: LifecycleOwner, pref: Preference) {
        owner.lifecycleScope.launch {
            // Collection stops when the owner drops below STARTED and restarts on return, picking
            // up the current value.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                settings(pref.context).seenNewThings.collect { seen ->
                    pref.showNewDot("clear_data_entries" !in seen)
                }
            }
        }
    }

    // Loading the settings may read from disk.
    private fun settings(context: Context): DejavuSettings =
        context.components.strictMode.allowViolation(StrictMode::allowThreadDiskReads) {
            // Allows the disk read under StrictMode, so this may run on the main thread.
            DejavuSettings.get(context)
        }
}
