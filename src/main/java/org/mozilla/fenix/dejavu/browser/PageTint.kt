package org.mozilla.fenix.dejavu.browser

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.compose.runtime.snapshotFlow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineView
import mozilla.components.lib.state.ext.flow
import org.mozilla.fenix.R
import org.mozilla.fenix.components.AppStore
import org.mozilla.geckoview.captureRow
import org.mozilla.geckoview.captureTopEdge
import org.mozilla.geckoview.GeckoView

/**
 * The most common colour along the top row of this bitmap, made opaque.
 *
 * Pixels are grouped by the high four bits of each colour channel, and the first pixel of the
 * largest group stands for it.
 */
fun Bitmap.topEdgeColor(): Int {
    val row = IntArray(width)
    // Only the first row, y = 0, is read. For example, 0xFF1A2B3C and 0x801F2E3D share group
    // 0x00102030.
    getPixels(row, 0, width, 0, 0, width, 1)
    // keep the high four bits of red, green and blue; drop alpha
    val mask = 0x00F0F0F0
    // ties go to the group that appeared first
    val best = row.withIndex().groupBy { (_, pixel) -> pixel and mask }
        .values.maxBy { it.size }
        .first().value
    // -0x1000000 is 0xFF000000, so alpha becomes fully opaque.
    return best or -0x1000000
}

/**
 * Tints the area behind the page and the system bars with colours sampled from the page's top edge and from the
 * row at the navigation bar, and restores the theme when tinting doesn't apply. Contrast against black and white
 * picks whether the bars get light or dark icons.
 */
class PageTint(
    private val window: Window,
    private val engineView: EngineView,
    private val behindPage: View,
    private val layout: CoordinatorLayout,
    private val restoreTheme: () -> Unit,
) {
    /** Colour currently applied behind the page, or null when untinted. */
    var tinted: Int? = null
        private set

    /**
     * Captured once at construction, before any tint replaces it, so split screen can put the
     * original background back.
     */
    private val untinted = behindPage.background

    data class ShownPage(
        val tabId: String,
        val url: String,
        val loading: Boolean,
        val painted: Boolean,
        val scrollY: Int?,
    )

    private fun tint(colors: PageColors) {
        /**
         * Light means black contrasts more than white with the top colour, so the status bar gets
         * dark icons.
         */
        val light = ColorUtils.calculateContrast(Color.BLACK, colors.top) >
            ColorUtils.calculateContrast(Color.WHITE, colors.top)
        /**
         * The background and scrim are replaced only when the top colour changes, but the bar icon
         * appearance below is set on every call.
         */
        if (colors.top != tinted) {
            tinted = colors.top
            behindPage.setBackgroundColor(colors.top)
            val scrimBase = if (light) Color.WHITE else Color.BLACK
            // The scrim fades from alpha 56 through 25 to 0, top to bottom, over white or black.
            // Nothing is drawn if no view carries the tag.
            layout.findViewWithTag<View>("dejavu_status_bar_scrim")?.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ColorUtils.setAlphaComponent(scrimBase, 56),
                    ColorUtils.setAlphaComponent(scrimBase, 25),
                    ColorUtils.setAlphaComponent(scrimBase, 0),
                ),
            )
        }
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = ColorUtils.calculateContrast(Color.BLACK, colors.bottom) >
                ColorUtils.calculateContrast(Color.WHITE, colors.bottom)
        }
    }

    /**
     * Sample the top strip of the live page and the row in the middle of the navigation bar, remember the colours
     * for [tabId] and tint with them. The bottom colour falls back to the top one when the row can't be captured.
     * Returns the colours sampled, or null if the page view or the top capture wasn't available yet.
     */
    @Suppress("MagicNumber")
    suspend fun tintLike(tabId: String): PageColors? {
        // Only a GeckoView that is a direct child of the engine view's host is sampled. Null if
        // the host isn't a ViewGroup.
        val view = engineView.asView().let { host -> (host as? ViewGroup)?.children?.firstNotNullOfOrNull { it as? GeckoView } }
        if (view == null || !view.isAttachedToWindow) return null
        // If the capture or its value is missing, nothing is remembered or tinted. The bitmap is
        // recycled once its colour has been read.
        val top = (view.captureTopEdge(24) ?: return null).valueOrNull()?.run {
            topEdgeColor().also { recycle() }
        } ?: return null
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val height = view.rootView.height
        val margins = ViewCompat.getRootWindowInsets(view)
            ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())?.bottom
            ?: 0
        // Targets the middle of the navigation bar in the view's coordinates. For example, root
        // height 2400, bar inset 48 and view top 100 give 2400 - 24 - 100 = 2276. With no insets
        // it targets the root's bottom edge.
        val rowY = height - margins / 2 - location[1]
        val bottom = view.captureRow(rowY, 24)?.let { capture ->
            capture.valueOrNull()?.run {
                topEdgeColor().also { recycle() }
            }
        }
        val colors = PageColors(top, bottom ?: top)
        // Stored even when the bottom colour is only the top fallback.
        rememberedColors.put(tabId, colors)
        tint(colors)
        return colors
    }

    /**
     * Keeps the tint in line with the selected tab while [owner] is resumed: applies the remembered colours of the
     * selected tab, then resamples the live page once it has painted. Search and split screen restore the theme.
     */
    @Suppress("MagicNumber")
    fun start(owner: LifecycleOwner, appStore: AppStore, browserStore: BrowserStore) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                merge<Any?>(
                    browserStore.flow().map { state ->
                        state.selectedTab?.let {
                            ShownPage(
                                it.id,
                                it.content.url,
                                it.content.loading,
                                it.content.firstContentfulPaint,
                                it.readerState.scrollY,
                            )
                        }
                    }.distinctUntilChanged(),
                    // Emits the engine view's top in the window whenever it moves.
                    callbackFlow {
                        val view = engineView.asView()
                        // Starts below any real position so the first pre-draw always emits.
                        var lastTop = Int.MIN_VALUE
                        val position = IntArray(2)
                        val observer = ViewTreeObserver.OnPreDrawListener {
                            view.getLocationInWindow(position)
                            if (position[1] != lastTop) {
                                lastTop = position[1]
                                trySend(lastTop)
                            }
                            true
                        }
                        val observable = view.viewTreeObserver
                        observable.addOnPreDrawListener(observer)
                        // The observer captured at start may have died. In that case the listener
                        // is removed from the view's current observer.
                        awaitClose {
                            (if (observable.isAlive) observable else view.viewTreeObserver).removeOnPreDrawListener(observer)
                        }
                    },
                    appStore.flow().map { it.searchState.isSearchActive }.distinctUntilChanged(),
                    snapshotFlow { SplitScreen.shown?.tabIds }.distinctUntilChanged(),
                ).collectLatest {
                    // Search takes precedence over split screen and over tinting.
                    if (appStore.state.searchState.isSearchActive) {
                        restoreTheme()
                        return@collectLatest
                    }
                    val page = browserStore.state.selectedTab ?: return@collectLatest
                    val tabId = page.id
                    // A tab shown in split screen is not tinted: drop the tint and restore the theme.
                    if (SplitScreen.shown?.tabIds.orEmpty().contains(tabId)) {
                        // The tint is reset only once, but the theme is restored on every pass.
                        if (tinted != null) {
                            tinted = null
                            behindPage.background = untinted
                            val surface = layout.context.getColor(R.color.fx_mobile_surface)
                            layout.findViewWithTag<View>("dejavu_status_bar_scrim")?.background = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    ColorUtils.setAlphaComponent(surface, 56),
                                    ColorUtils.setAlphaComponent(surface, 25),
                                    ColorUtils.setAlphaComponent(surface, 0),
                                ),
                            )
                        }
                        restoreTheme()
                        return@collectLatest
                    }

                    // Remembered colours are applied at once, before the page can be sampled.
                    rememberedColors[tabId]?.let(::tint)
                    // Nothing is sampled before the first contentful paint or in full screen.
                    if (!page.content.firstContentfulPaint || isFullScreen(window)) return@collectLatest
                    delay(120) // let the first paint settle
                    var previous = tintLike(tabId)
                    // Resample up to five times while the colours keep changing or the page is still loading.
                    repeat(5) {
                        delay(1_000)
                        val sampled = tintLike(tabId)
                        // Stops once a sample equals the previous one and the tab isn't loading.
                        // That includes two null samples in a row. At most about 5.1 s of
                        // resampling in total.
                        if (sampled == previous && browserStore.state.selectedTab?.content?.loading != true) return@collectLatest
                        previous = sampled
                    }
                }
            }
        }
    }

    internal companion object {
        /**
         * Shared across all instances, so colours outlive a recreated PageTint. Keeps 32 tabs and
         * evicts the least recently used.
         */
        val rememberedColors = LruCache<String, PageColors>(32)
    }
}
