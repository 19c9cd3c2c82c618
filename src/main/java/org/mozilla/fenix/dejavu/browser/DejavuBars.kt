/*
 * Lays out the bottom browser bars by the bars layout setting. DejavuBottomBar takes the layout
 * from currentBarsLayout() and picks one arrangement. BOTTOM shows the glass address bar raised
 * clear of the navigation bar. ACTIONS_BAR stacks the glass address bar above the actions bars.
 * TOP draws nothing here. getBarsLayout reads the same setting from a Context outside composition.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.os.StrictMode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.menu.DejavuActionsBars
import org.mozilla.fenix.dejavu.menu.readOnMainThread
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.application

/**
 * Content shown below browsable pages.
 */
@Composable
internal fun BelowPages(content: @Composable () -> Unit) {
    // The modifiers apply in order: first the navigation bar room, then the bottom margin. This
    // lifts the content by both amounts.
    Box(
        modifier = Modifier
            .navigationBarRoomPadding()
            .padding(bottom = BOTTOM_ADDRESS_BAR_MARGIN)
    ) {
        content()
    }
}

@Composable
internal fun DejavuBottomBar(
    store: BrowserToolbarStore,
    onInteraction: (BrowserToolbarInteraction.BrowserToolbarEvent) -> Unit,
) {
    when (currentBarsLayout()) {
        BarsLayout.BOTTOM -> {
            // The glass scheme is derived from the enclosing theme's colors and applies only to
            // the content inside this MaterialTheme.
            MaterialTheme(colorScheme = DejavuToolbar.glass(MaterialTheme.colorScheme)) {
                BelowPages {
                    DejavuAddressBar(store)
                }
            }
        }
        BarsLayout.ACTIONS_BAR -> {
            // As BrowserBarsPanel lays them out: the glass address bar, and the actions bar below it.
            MaterialTheme(colorScheme = DejavuToolbar.glass(MaterialTheme.colorScheme)) {
                DejavuAddressBar(store)
            }
            // The actions bars sit outside the glass theme and pass toolbar events on through
            // onInteraction.
            DejavuActionsBars(onInteraction)
        }
        // The top layout places no bar in this bottom slot.
        BarsLayout.TOP -> {}
    }
}

/**
 * Reads the bars layout outside of a composition, allowing the disk read on the current thread.
 */
internal fun Context.getBarsLayout() = application.components.strictMode.allowViolation(
    StrictMode::allowThreadDiskReads,
) {
    // The settings lookup runs while thread disk reads are allowed, so StrictMode does not flag
    // it. Only barsLayout.value is returned.
    DejavuSettings[this]
}.barsLayout.value
