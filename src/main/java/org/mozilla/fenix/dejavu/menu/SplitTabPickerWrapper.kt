/*
 * Renders SplitTabPicker with a fixed list of tabs, the callback that receives the chosen
 * TabSessionState, and the cancel callback, all captured at construction.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import java.util.ArrayList
import mozilla.components.browser.state.state.TabSessionState

internal class SplitTabPickerWrapper(
    private val tabs: ArrayList<TabSessionState>,
    private val onPick: (TabSessionState) -> Unit,
    private val onCancel: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SplitTabPicker(tabs, onPick, onCancel)
    }
}
