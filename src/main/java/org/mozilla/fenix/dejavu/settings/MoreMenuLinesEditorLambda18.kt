package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem

internal class MoreMenuLinesEditorLambda18(
    private val line: Int,
    private val index: Int,
    private val dragState: MutableState<Pair<Int, Int>?>,
    private val targetState: MutableState<List<List<String>>>,
    private val settings: DejavuSettings,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val text = stringResource(R.string.dejavu_more_menu_remove)
        // The keys are only settings, line and index. A recomposition with the same three values
        // reuses the earlier callback, along with the dragState and targetState it captured.
        val onRemove = remember(settings, line, index) {
            MoreMenuLinesEditorLambda36(this.line, this.index, this.dragState, this.targetState, settings)
        }
        DejavuMenuItem(text, onRemove)
    }

}
