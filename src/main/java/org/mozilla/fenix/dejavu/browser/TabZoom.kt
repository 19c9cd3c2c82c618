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
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.boundsInWindow
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import org.mozilla.geckoview.GeckoView
import org.mozilla.geckoview.captureTopEdge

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
            // The picture zooms out with the bars (and a split's pane) joined; without one, done runs.
            PagePictures.capture(tabId, PageShotCallback({ done() }, content, tabId, beforeLeave, finish))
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
                if (!layout.addressBarAtBottom) DejavuAddressBarPreview(tab)
            }
            // Bars at the bottom (and the actions bar) slide in with the card, as the panel lays them out.
            if (layout.addressBarAtBottom) Box(Modifier.graphicsLayer { alpha = progress() }) { BrowserBarsPanel(insets, layout, progress, tab, tab.id)() }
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
        // Runs the zoom to its end and clears it if it is still the current one.
        LaunchedEffect(zoom) { animateZoomCard(zoom, progress, fade, row) }
        Box(
            Modifier
                .fillMaxSize()
                .onGloballyPositioned { origin.value = it.positionInWindow() }
                .graphicsLayer { alpha = fade.value },
        ) {
            // The picture moves between its row and the full screen; bar pictures slide in.
            Canvas(Modifier.fillMaxSize(), ZoomDraw(zoom, progress, surface, bars, row, origin))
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

// Easing for the zoom's growth.
internal val Emphasized = CubicBezierEasing(0.2f, 0f, 0f, 1f)

// Returns once the page has drawn: polls every 40ms until the top edge of the
// attached GeckoView can be captured.
suspend fun awaitPageDrawn() {
    delay(40)
    while (true) {
        // Only an attached engine view counts, and only its first GeckoView child is checked.
        val geckoView = PagePictures.engineView?.get()?.asView()?.takeIf { it.isAttachedToWindow }
            ?.let { it as? ViewGroup }?.children?.firstOrNull { it is GeckoView } as? GeckoView
        if (geckoView != null &&
            geckoView.captureTopEdge(1)?.valueOrNull() != null
        ) return
        delay(40)
    }
}

// Draws the view into a bitmap, positioned at its location in the window.
fun barShot(view: View, atTop: Boolean): BarShot {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    val bitmap = view.drawToBitmap()
    return BarShot(bitmap.asImageBitmap(), Offset(location[0].toFloat(), location[1].toFloat()), atTop)
}

// Drives the animatable from 0 to 1 over 380ms, calling onNearlyGrown once at 75%.
suspend fun grow(progress: Animatable<Float, AnimationVector1D>, onNearlyGrown: () -> Unit) {
    val duration = 380_000_000L
    var elapsed = 0L
    var fired = false
    // The first frame only sets the baseline, so the first step measures a real frame interval.
    var lastFrame = withFrameNanos { it }
    while (elapsed < duration) {
        val frame = withFrameNanos { it }
        var step = frame - lastFrame
        // Until the callback has fired, a stalled frame counts as a single 60Hz frame.
        if (step > 34_000_000L && !fired) step = 16_666_667L
        elapsed += step
        // Clamp so the easing input never exceeds 1.
        if (elapsed > duration) elapsed = duration
        progress.snapTo(Emphasized.transform(elapsed.toFloat() / duration))
        lastFrame = frame
        // Fires once elapsed reaches 285ms (75% of 380ms). The float comparison is fine at this
        // size.
        if (!fired && elapsed >= duration * 0.75f) {
            onNearlyGrown()
            fired = true
        }
    }
}

// Combines the shot with the bitmap drawn at rect into one bitmap spanning both,
// on the surface colour, in the group's coordinates.
fun joined(group: ViewGroup, shot: PageShot, bitmap: Bitmap, rect: PixelRect): PageShot {
    val location = IntArray(2)
    group.getLocationInWindow(location)
    // The bitmap spans both pieces vertically. For example, a shot at y=100 with height 200 and a
    // rect from 250 to 400 give top 100, bottom 400 and height 300.
    val top = min(shot.offset.y, rect.top.toFloat())
    val bottom = max(shot.offset.y + shot.bitmap.height, rect.bottom.toFloat())
    val combined = Bitmap.createBitmap(group.width, (bottom - top).roundToInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combined)
    canvas.drawColor(group.context.getColor(R.color.fx_mobile_surface))
    // Window coordinates become bitmap coordinates by subtracting the group's left edge and the
    // combined top.
    canvas.drawBitmap(shot.bitmap.asAndroidBitmap(), shot.offset.x - location[0], shot.offset.y - top, null)
    val left = (rect.left - location[0]).toFloat()
    // The bitmap is scaled to fill the rect's size, whatever its own dimensions.
    canvas.drawBitmap(bitmap, null, RectF(left, rect.top - top, rect.width + left, rect.bottom - top), null)
    // The offset stays in window coordinates, at the group's left edge and the combined top.
    return PageShot(combined.asImageBitmap(), Offset(location[0].toFloat(), top), shot.tabId, shot.edgeColor)
}

// Records this element's window bounds for the tab; the entry is only removed by
// the owner that placed it.
@Composable
fun Modifier.tabZoomTarget(tabId: String?): Modifier {
    if (tabId == null) return this
    // The identity is per call site, so a newer element placed for the same tab keeps its entry
    // when this one is disposed.
    val owner = remember { Any() }
    DisposableEffect(tabId) {
        onDispose {
            val rows = TabZoom.rows
            if (rows[tabId]?.owner === owner) rows.remove(tabId)
        }
    }
    return onGloballyPositioned { coordinates ->
        TabZoom.rows[tabId] = TabZoom.Placed(owner, coordinates.boundsInWindow())
    }
}
