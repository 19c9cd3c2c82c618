package org.mozilla.fenix.dejavu.browser

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.snapshotFlow
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineView
import mozilla.components.lib.state.ext.flowScoped
import org.mozilla.geckoview.GeckoSession

/**
 * Shows a second tab in a split pane in [browserLayout], beside [mainEngineView] that shows the
 * selected tab. The pane's engine view comes from [engine]. SplitViewMiddleware tells it of tabs
 * leaving and of tab switches.
 */
class SplitPaneFeature(
    val browserLayout: ViewGroup,
    val mainEngineView: EngineView,
    private val store: BrowserStore,
    private val engine: Engine,
) {
    /** The pane, once a tab has been shown in it. */
    internal var pane: SplitPane? = null
        private set

    /** The tab whose page the pane shows, or null. */
    var shownTabId: String? = null
        private set

    /** At the last tab switch: the tab selected before it, and the session the main view showed. */
    var previousSelectedTabId: String? = null
    var mainSessionAtSwitch: GeckoSession? = null

    /** Where [start] observes the store, until the pane is stopped. */
    var scope: CoroutineScope? = null

    /**
     * Observes the store and [SplitScreen.shown]: while the shown split holds the selected tab, the
     * pane shows the split's other tab.
     */
    fun start() {
        scope = store.flowScoped { flow ->
            flow.combine(snapshotFlow { SplitScreen.shown }) { state, split ->
                val tabs = split?.let { TabsOfSplit(it)(state) }.orEmpty().map { it.id }
                tabs.firstOrNull { it != state.selectedTabId }?.takeIf { state.selectedTabId in tabs }
            }.distinctUntilChanged().collect { other ->
                if (other == null) hide() else if (other != shownTabId) show(other)
            }
        }
    }

    /** The pane lets go of its tab and is hidden. */
    fun hide() {
        releaseEngine()
        pane?.isVisible = false
    }

    /** The view around the main page in [browserLayout]: the main engine view's parent. */
    val swipeRefresh: View get() = mainEngineView.asView().parent as View

    /**
     * Selects [tabId], the pane's tab, so that the two pages trade places, then runs [afterFocus].
     * Until the next frame each place shows the picture of the page coming to it ([bitmaps]
     * holds the main view's, then the pane's), so the swap shows no blank view.
     */
    fun focusSelect(tabId: String, afterFocus: () -> Unit, bitmaps: Array<Bitmap?>, mainRect: PixelRect, paneRect: PixelRect) {
        val covers = listOf(bitmaps[1] to mainRect, bitmaps[0] to paneRect).mapNotNull { (bitmap, rect) ->
            bitmap?.let {
                ImageView(browserLayout.context).apply {
                    setImageBitmap(it)
                    scaleType = ImageView.ScaleType.FIT_XY
                    translationX = rect.left.toFloat()
                    translationY = rect.top.toFloat()
                    browserLayout.addView(this, ViewGroup.LayoutParams(rect.width, rect.height))
                }
            }
        }
        store.dispatch(TabListAction.SelectTabAction(tabId))
        browserLayout.postOnAnimation { covers.forEach(browserLayout::removeView) }
        afterFocus()
    }

    /** Shows [tabId]'s page in the pane: its engine session, created for the tab if it has none. */
    fun show(tabId: String) {
        store.dispatch(EngineAction.CreateEngineSessionAction(tabId))
        val session = store.state.findTab(tabId)?.engineState?.engineSession ?: return
        val pane = pane ?: SplitPane(browserLayout.context, engine.createView(browserLayout.context)) {
            // A tap on the pane selects its tab.
            shownTabId?.let { store.dispatch(TabListAction.SelectTabAction(it)) }
        }.also { pane = it; browserLayout.addView(it) }
        pane.engineView.render(session)
        pane.isVisible = true
        shownTabId = tabId
    }

    /** Tabs closing or losing their engine session: the pane lets go of its tab if it is one. */
    fun onTabsLeaving(tabIds: List<String>) {
        if (shownTabId in tabIds) releaseEngine()
    }

    /** The pane stops showing its tab's session, e.g. so that the main view can show it. */
    fun releaseEngine() {
        pane?.engineView?.release()
        shownTabId = null
    }
}
