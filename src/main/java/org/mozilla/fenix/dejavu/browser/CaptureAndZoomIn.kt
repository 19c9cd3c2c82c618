package org.mozilla.fenix.dejavu.browser

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.base.images.ImageLoadRequest
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.ext.components

/**
 * Starts the zoom-in for [tabId] from [row], using the tab's stored thumbnail as the card's picture when it
 * loads in time.
 */
internal suspend fun captureAndZoomIn(
    content: ViewGroup,
    tabId: String,
    row: Rect,
    open: () -> Unit,
    components: Components,
    request: ImageLoadRequest,
) {
    // Wait at most 150ms for the thumbnail; without one the card zooms in without a picture.
    val bitmap = withTimeoutOrNull(150L) { components.core.thumbnailStorage.loadThumbnail(request).await() }
    val shot = bitmap?.let {
        val dm = content.resources.displayMetrics
        // The picture sits below the status bar plus a 64 dp top bar. At density 2.625 with a 63
        // px inset, that is 63 + 168 = 231 px. With the bar at the bottom, only the inset applies.
        val barDp = if (content.context.getBarsLayout().addressBarAtBottom) 0f else 64f
        val statusTop = ViewCompat.getRootWindowInsets(content)
            ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        PageShot(it.asImageBitmap(), Offset(0f, statusTop + barDp * dm.density), tabId, Color(it.topEdgeColor()))
    }
    TabZoom.start(content, TabZoom.Zoom.In(tabId, shot, row, open))
}

/** Opens [tab] by zooming in from its row on the home, when the row is placed; else opens it at once. */
internal fun zoomInOrOpen(context: Context, scope: CoroutineScope, tab: TabSessionState, open: () -> Unit) {
    val content = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
    val row = TabZoom.rows[tab.id]?.bounds
    if (content == null || row == null || TabZoom.isZooming()) return open()
    val request = ImageLoadRequest(tab.id, content.width, tab.content.private)
    scope.launch { captureAndZoomIn(content, tab.id, row, open, context.components, request) }
}
