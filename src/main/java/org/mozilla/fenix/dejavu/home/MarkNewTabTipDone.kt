package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips

/**
 * Marks the new tab tip as done, then sets the flag.
 */
internal class MarkNewTabTipDone(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The tip is recorded as done before the flag is set to true.
        Tips.done(Tip.NEW_TAB)
        state.value = true
    }
}
