/*
 * Builds the remove item for a side menu. Clicking it empties the address bar button slot on that
 * side and saves the current lines again. The new buttons go to settings and to the shared state
 * only when they changed.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem

internal class MoreMenuLinesEditorLambda28(
    private val clearSlot: MutableState<BarSide?>,
    private val buttonsState: MutableState<AddressBarButtons>,
    private val listState: MutableState<List<List<String>>>,
    private val side: BarSide,
    private val settings: DejavuSettings,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val remove = stringResource(R.string.dejavu_more_menu_remove)
        // The closure is rebuilt only when settings or side change. It reads the state holders'
        // values at click time, so each click sees the current buttons and lines.
        val cleared =
            remember(settings, side) {
                {
                    // The slot selection is reset to none before anything is written.
                    clearSlot.value = null
                    // Address bar buttons with the slot on this side emptied.
                    val before = buttonsState.value.with(item = null, side = side)
                    // The current lines are passed unchanged, so the line layout is committed
                    // again while only the buttons may differ.
                    moreMenuLinesEditorUpdate(
                        settings = settings,
                        listState = listState,
                        lines = listState.value,
                    )
                    // A settings write is skipped when the slot on this side was already empty,
                    // because emptying it again leaves the buttons equal.
                    if (before != buttonsState.value) {
                        settings.setAddressBarButtons(before)
                        buttonsState.value = before
                    }
                }
            }
        DejavuMenuItem(
            text = remove,
            onClick = cleared,
        )
    }

}
