package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

@Suppress("NOTHING_TO_INLINE")
class ThemeColorsChangedLambda(
    val themeState: MutableState<WorkspaceTheme?>,
    val pickerState: MutableState<Boolean>,
) : (List<Int>) -> Unit {
    override operator fun invoke(p1: List<Int>) {
        // Gold supplies every field except colors, opacity and texture. With no theme yet,
        // opacity is 0.35 and texture 0.
        themeState.value = WorkspaceTheme.Gold.copy(
            colors = p1,
            opacity = themeState.value?.opacity ?: 0.35f,
            texture = themeState.value?.texture ?: 0.0f,
        )
        pickerState.value = false
    }
}
