/*
 * Suspends for two seconds, then loads the starter icons with the view's context; cancelling the
 * coroutine during the wait skips the load.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.delay
import org.mozilla.fenix.dejavu.welcome.Welcome
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

internal suspend fun loadStarterIconsAfterDelay(
    composed: ComposeView,
    repository: WorkspaceRepository,
) {
    delay(2000L)
    Welcome.loadStarterIcons(composed.context, repository)
}
