/*
 * Composable content that takes PaddingValues from its caller, fills the padded area and draws a
 * rounded card centred in it, holding one address-bar row per tab. A thin divider separates the
 * rows. Every row receives the same title, subtitle, context, haptic feedback, callbacks, privacy
 * flag, side buttons and four states, and the rows differ only in their tab.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent

internal class DejavuAddressBarLambda12(
    private val tabs: List<TabSessionState>,
    private val title: String,
    private val context: Context,
    private val subtitle: String,
    private val feedback: HapticFeedback,
    private val onLongPress: () -> Unit,
    private val onSelect: (BrowserToolbarEvent) -> Unit,
    private val isPrivate: Boolean,
    private val buttons: SideButtons,
    private val stateA: State<String?>,
    private val stateB: MutableState<Boolean>,
    private val stateC: MutableState<() -> Unit>,
    private val stateD: State<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Padding is applied after fillMaxSize, so the box fills its parent and insets its content
        // by the given padding.
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The colour is read from the theme at composition, so the card follows the current
            // colour scheme.
            val stackColor = MaterialTheme.colorScheme.surfaceContainerHigh
            // The card is centred in the box even though the box aligns to top start, and its rows
            // stack from the card's top inside 24 dp rounded corners.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .background(
                        color = stackColor,
                        shape = RoundedCornerShape(24.dp),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // An empty tab list gives a card with no rows and therefore no height, so nothing
                // visible is drawn.
                tabs.forEachIndexed { index, tab ->
                    if (index > 0) {
                        // A divider precedes every row except the first, so three tabs give two
                        // dividers, each 1 dp of onSurface at 8% alpha.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(
                                    color = MaterialTheme.colorScheme.onSurface
                                        .copy(alpha = 0.08f),
                                    shape = RectangleShape,
                                ),
                        )
                    }
                    // Each row is fixed at 42 dp, so n tabs make a card 42n plus (n minus 1) dp
                    // tall; three tabs give 126 plus 2, or 128 dp.
                    DejavuSplitAddressBarPage(
                        title = title,
                        context = context,
                        subtitle = subtitle,
                        feedback = feedback,
                        onLongPress = onLongPress,
                        onSelect = onSelect,
                        isPrivate = isPrivate,
                        buttons = buttons,
                        stateA = stateA,
                        stateB = stateB,
                        stateC = stateC,
                        stateD = stateD,
                        tab = tab,
                        modifier = Modifier.fillMaxWidth().height(42.dp),
                    )
                }
            }
        }
    }
}
