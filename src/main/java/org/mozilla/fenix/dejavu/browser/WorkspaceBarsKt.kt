/*
 * Resolves a workspace theme for bar surfaces and paints it behind them. The first composable
 * finds the workspace holding the given tab, or the shown one when no id is passed, and maps it to
 * a popup theme. The modifier records the element's window position after each layout and offsets
 * its drawing by it, so the theme is laid out in window coordinates rather than the element's own.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.dejavu.home.drawWorkspaceTheme
import org.mozilla.fenix.dejavu.home.rememberGrainBrush
import org.mozilla.fenix.dejavu.ui.workspacePopupTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components

@Composable
fun shownPopupTheme(tabId: String? = null): WorkspaceTheme? {
    val context = LocalContext.current
    val shownId by context.components.core.store.observeAsComposableState { state ->
        state.tabOrShown(tabId)?.takeUnless { it.content.private }?.id
    }
    val repo = remember(context) { WorkspaceRepository.get(context) }
    val ws by repo.state.collectAsState()
    return workspacePopupTheme(shownId?.let { ws.workspaceOf(it) })
}

@Composable
fun Modifier.workspaceTheme(theme: WorkspaceTheme?): Modifier {
    // Without a theme, nothing is tracked or drawn.
    if (theme == null) return this
    val paper = rememberGrainBrush()
    val rootView = LocalView.current.rootView
    val fallbackColor = MaterialTheme.colorScheme.surface.copy(alpha = 1f)
    var bounds by remember { mutableStateOf(Offset.Zero) }
    return this
        .onGloballyPositioned { bounds = it.localToWindow(Offset.Zero) }
        .drawBehind {
            // An element at window position (0, 200) under a 1080×2400 root gets a rect starting
            // at (0, -200) and sized 1080×2400, which spans the whole window in local coordinates.
            val windowBounds = Rect(
                offset = -bounds,
                size = Size(
                    rootView.width.toFloat(),
                    rootView.height.toFloat(),
                ),
            )
            // The opaque surface colour goes down first, so any transparent parts of the theme sit
            // on it rather than on what lies underneath.
            drawRect(fallbackColor)
            drawWorkspaceTheme(theme, grain = paper, rootBounds = windowBounds)
        }
}
