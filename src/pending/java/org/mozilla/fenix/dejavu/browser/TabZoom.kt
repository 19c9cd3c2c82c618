package org.mozilla.fenix.dejavu.browser

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.CompletableDeferred
import mozilla.components.browser.state.selector.findTab
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.theme.FirefoxTheme

/**
 * The tab open/close zoom animations: a card drawn in an overlay on top of the activity's
 * content, moving between a tab row and the full screen.
 */
object TabZoom {

    /**
     * The last picture taken of a page.
     */
    var lastPicture: PageShot? = null

    /**
     * The overlay the current zoom is drawn in, if any.
     */
    var overlay: ComposeView? = null

    /**
     * Where each tab row was last placed, keyed by tab id.
     */
    val rows = HashMap<String, Placed>()

    /**
     * The zoom currently being shown, or null.
     */
    var zoom by mutableStateOf<Zoom?>(null)

    /**
     * Whether a zoom is currently running. A zoom whose overlay is no longer attached to a
     * window is dropped first.
     */
    fun isZooming(): Boolean {
        // A detached overlay can no longer run its card's effect, which is what clears zoom. It is
        // dropped here so isZooming cannot stay true for good.
        if (zoom != null && overlay?.isAttachedToWindow != true) {
            val stale = zoom
            if (zoom == stale) {
                zoom = null
                overlay?.let { view ->
                    view.post {
                        (view.parent as? ViewGroup)?.removeView(view)
                    }
                }
                // The field is cleared now and the view is removed on a later pass. A start() in
                // between therefore leaves this stale view to that posted removal.
                overlay = null
            }
        }
        return zoom != null
    }

    /**
     * Shows [zoom] in a new overlay added to [group], replacing any previous overlay.
     */
    fun start(group: ViewGroup, zoom: Zoom) {
        zoom.picture?.let { picture ->
            // Remember the picture's edge color as the tab's top color, keeping any known bottom color.
            val edge = picture.edgeColor.toArgb()
            val remembered = PageTint.rememberedColors
            // The edge color becomes the top color. The bottom color keeps any earlier value, and
            // otherwise also uses the edge color.
            remembered.put(zoom.tabId, PageColors(edge, remembered.get(zoom.tabId)?.bottom ?: edge))
        }
        // zoom is set before the view is added, so the overlay's first composition already shows
        // this card.
        this.zoom = zoom
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val view = ComposeView(group.context)
        view.setContent { ZoomOverlay() }
        group.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        overlay = view
    }

    /**
     * Zooms the tab [tabId] out of the screen. Runs [beforeLeave] and then, on the next main
     * loop pass, [finish]; without a visible page to picture, or while another zoom or capture
     * is running, that happens right away.
     */
    fun zoomOut(tabId: String, finish: () -> Unit, beforeLeave: () -> Unit) {
        val engineView = PagePictures.engineView?.get()?.asView()?.takeIf { it.isAttachedToWindow }
        val content = engineView?.rootView?.findViewById<ViewGroup>(android.R.id.content)
        val done = {
            beforeLeave()
            Handler(Looper.getMainLooper()).post {
                finish()
            }
        }
        // Without content, or with another zoom or capture running, nothing is pictured and done
        // runs at once.
        if (content != null && !isZooming() && !PagePictures.capturing) {
            PagePictures.capture(tabId) { shot ->
                if (shot == null) {
                    done()
                } else {
                    // beforeLeave and finish become leave and afterLeaving. ZoomCard runs them
                    // before shrinking and after fading out, not through done.
                    start(content, Zoom.Out(tabId, shot, emptyList(), beforeLeave, finish, keepsPicture = false))
                }
            }
            return
        }
        done()
    }

    /**
     * The browser's top bar for [tabId], shown while a tab zooms in. Only shown when the
     * browser has a single top bar and no tab strips.
     */
    @Composable
    fun BrowserBars(tabId: String, progress: () -> Float) {
        val components = LocalContext.current.components
        // Settings are read once while these bars stay composed.
        val topBarOnly = remember {
            val settings = components.settings
            !settings.shouldUseBottomToolbar && !settings.isTabStripEnabled && !settings.shouldShowTabGroupsStrip
        }
        if (!topBarOnly) return
        val store = components.core.store
        // Nothing is shown if the tab is gone from the store.
        val tab = store.observeAsComposableState { state -> state.findTab(tabId) }.value ?: return
        val layout = currentBarsLayout()
        val insets = WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Horizontal)
        FirefoxTheme {
            // The bars' alpha follows progress, so they fade in as the card grows.
            Box(
                Modifier
                    .windowInsetsPadding(insets)
                    .graphicsLayer { alpha = progress() },
            ) {
                DejavuBars(tabId = tabId, tab = tab, layout = layout)
            }
        }
    }

    /**
     * The card for one zoom: the picture moving between its row and the full screen.
     */
    @Composable
    fun ZoomCard(zoom: Zoom) {
        // In grows from the row (0) to the full screen (1). Out starts full and shrinks back.
        val progress = remember { Animatable(if (zoom is Zoom.In) 0f else 1f) }
        val fade = remember { Animatable(1f) }
        val row = remember { mutableStateOf((zoom as? Zoom.In)?.row) }
        val origin = remember { mutableStateOf(Offset.Zero) }
        val surface = colorResource(R.color.fx_mobile_surface)
        val bars = (zoom as? Zoom.Out)?.bars ?: emptyList()
        LaunchedEffect(zoom) {
            when (zoom) {
                is Zoom.In -> {
                    progress.animateTo(1f)
                    // The real tab opens only once the card fills the screen. The card then fades
                    // to reveal it.
                    zoom.open()
                    fade.animateTo(0f)
                }
                is Zoom.Out -> {
                    // Row bounds are read when the zoom starts. With no placed row, from stays the
                    // screen, so the card only fades.
                    row.value = rows[zoom.tabId]?.bounds
                    zoom.leave()
                    progress.animateTo(0f)
                    fade.animateTo(0f)
                    zoom.afterLeaving()
                }
            }
            // A newer start() may already have replaced the zoom. Only the zoom this effect ran
            // for is cleared, so the newer one keeps running.
            if (TabZoom.zoom == zoom) {
                TabZoom.zoom = null
            }
        }
        Box(
            Modifier
                .fillMaxSize()
                .onGloballyPositioned { origin.value = it.positionInWindow() }
                .graphicsLayer { alpha = fade.value },
        ) {
            Canvas(Modifier.fillMaxSize()) {
                val screen = Rect(Offset.Zero, size)
                // Row bounds are in window coordinates. Subtracting the overlay's window origin
                // gives canvas coordinates, so a row top at 300 with the overlay at y=80 is drawn
                // at 220.
                val from = row.value?.translate(-origin.value) ?: screen
                // At progress 0.5, a row from top 220 to bottom 420 and a screen from 0 to 2000
                // give a card from 110 to 1210.
                val card = lerp(from, screen, progress.value)
                drawRect(
                    color = zoom.picture?.edgeColor ?: surface,
                    topLeft = card.topLeft,
                    size = card.size,
                )
            }
            if (zoom is Zoom.In) {
                BrowserBars(zoom.tabId) { progress.value }
            }
            // Keeps taps from reaching the screen underneath while the card is shown.
            Box(Modifier.fillMaxSize().swallowingTaps())
        }
    }

    @Composable
    fun ZoomOverlay() {
        // key gives each new Zoom fresh remembered progress, fade and row state. A replacing zoom
        // starts from its own values, not the previous card's.
        zoom?.let { key(it) { ZoomCard(it) } }
    }

    /**
     * A tab row's owner and its bounds on screen.
     */
    class Placed(val owner: Any, val bounds: Rect)

    sealed class Zoom(val tabId: String, val picture: PageShot?) {
        /**
         * A tab opening from its row.
         */
        class In(
            tabId: String,
            picture: PageShot?,
            /** Where the row is. */
            val row: Rect,
            /** Opens the real tab. */
            val open: () -> Unit,
        ) : Zoom(tabId, picture)

        /**
         * A tab leaving the screen.
         *
         * @param leave Runs when the card starts leaving.
         * @param afterLeaving Runs once the card has left.
         * @param keepsPicture Whether this zoom keeps its picture.
         */
        class Out(
            tabId: String,
            picture: PageShot?,
            val bars: List<BarShot>,
            val leave: () -> Unit,
            val afterLeaving: () -> Unit,
            val keepsPicture: Boolean,
        ) : Zoom(tabId, picture) {
            /**
             * Completed once the home screen is shown.
             */
            val homeShown = CompletableDeferred<Unit>()
        }
    }
}
