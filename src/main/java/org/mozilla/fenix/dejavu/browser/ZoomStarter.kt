package org.mozilla.fenix.dejavu.browser

import android.view.View
import android.view.ViewGroup
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.application

/**
 * Callback that starts a zoom-out for the given page capture, adding bar captures when the layout
 * allows them.
 */
internal class ZoomStarter(
    private val title: String,
    private val group: ViewGroup,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
    private val reference: PageShot,
) : (PageShot) -> Unit {

    override fun invoke(shot: PageShot) {
        // Toolbar and navigation bar captures for the zoom-out, taken only for the top-toolbar layout
        // without tab or tab-group strips. A bar that is missing, not shown, not laid out, or fails
        // to capture is skipped.
        val settings = group.context.application.components.settings
        val barShots = if (!settings.shouldUseBottomToolbar && !settings.isTabStripEnabled && !settings.shouldShowTabGroupsStrip) {
            listOf(
                R.id.composable_toolbar to true,
                R.id.navigation_bar to false,
            ).mapNotNull { (id, atTop) ->
                val view = group.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 && it.height > 0 } ?: return@mapNotNull null
                runCatching { barShot(view, atTop) }.getOrNull() // null when the capture fails
            }
        } else {
            emptyList()
        }
        // The last argument is true only when shot is the same instance passed as reference; an
        // equal but distinct capture gives false.
        TabZoom.start(
            group,
            TabZoom.Zoom.Out(
                title,
                shot,
                barShots,
                onStart,
                onEnd,
                shot === reference,
            ),
        )
    }
}
