package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.menu.readOnMainThread
import org.mozilla.fenix.dejavu.settings.DejavuSettings

/**
 * The margin that centres the 48dp address field inside the 64dp bar.
 */
val ADDRESS_FIELD_MARGIN = ((64f - 48f) / 2f).dp

/**
 * Bottom padding plus ADDRESS_FIELD_MARGIN adds up to 12dp.
 */
internal val BOTTOM_ADDRESS_BAR_MARGIN = 12.dp - ADDRESS_FIELD_MARGIN

/**
 * Returns the tab with [tabId], or the selected tab when no id is given.
 */
fun BrowserState.tabOrShown(tabId: String?): TabSessionState? = if (tabId == null) {
    selectedTab
} else {
    findTab(tabId)
}

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun currentBarsLayout(): BarsLayout {
    // Read outside remember, because its lambda is not composable and can't read these.
    val context = LocalContext.current
    val components = components
    // The settings lookup runs only on first composition. Collecting the flow still recomposes on
    // layout changes.
    return remember {
        readOnMainThread(components) {
            DejavuSettings[context]
        }
    }.barsLayout.collectAsState().value
}
