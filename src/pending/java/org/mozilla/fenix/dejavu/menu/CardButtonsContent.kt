/*
 * Draws a card's action buttons inside a FlowRowScope, so the enclosing flow row lays them out and
 * wraps them. A copy button is always drawn, and a share button follows only when a share callback
 * is given.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R

private class CardButtonsContent(
    private val onCopy: () -> Unit,
    private val onShare: (() -> Unit)?,
) : @Composable androidx.compose.foundation.layout.FlowRowScope.() -> Unit {
    @Composable
    override fun FlowRowScope.invoke() {
        CardButton(
            icon = mozilla.components.ui.icons.R.drawable.mozac_ic_copy_24,
            label = stringResource(
                mozilla.components.compose.browser.toolbar.R.string
                    .mozac_browser_toolbar_long_press_popup_copy,
            ),
            onClick = onCopy,
        )
        // A null onShare leaves the share button out altogether, so the row holds one or two
        // buttons; the copy label reuses a string from the browser toolbar component.
        if (onShare != null) {
            CardButton(
                icon = R.drawable.dejavu_ic_share_24,
                label = stringResource(R.string.dejavu_menu_share),
                onClick = onShare,
            )
        }
    }
}
