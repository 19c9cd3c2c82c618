/*
 * Composes one tab of the strip as a clickable row: an icon-and-title group that takes the spare
 * width, then either a close button or a padding spacer. Clicks go to onSelectTab through
 * TabStripLambda3, and TabStripLambda4 sets the row's selected state plus a custom close action.
 * Each callback sits in remember keyed on its inputs, so the same instance is reused until an
 * input changes.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.text.TextDirectionHeuristicsCompat

import mozilla.components.compose.base.button.IconButton

import org.mozilla.fenix.R
import org.mozilla.fenix.compose.HorizontalFadingEdgeBox

class TabStripLambda1(private val onSelectTab: TabStripSelectAction, private val item: TabStripItem, private val title: String, private val onCloseTab: TabStripLambda20, private val backgroundColor: Color) {
    @Composable
    operator fun invoke() {
        val onClick = remember(onSelectTab, item) { TabStripLambda3(onSelectTab, item, 0.toByte()) }
        val tabSemantics = remember(item, title, onCloseTab) { TabStripLambda4(item, title, onCloseTab) }
        Row(
            modifier = Modifier.fillMaxSize().clickable(onClick = onClick).semantics(properties = tabSemantics),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // From here on title means item.title; the constructor's title is used only for the
            // accessibility action label above.
            val title = item.title
            // Disabled tabs are drawn at 55% opacity.
            Row(Modifier.weight(1f).alpha(if (item.isDisabled) 0.55f else 1.0f), verticalAlignment = Alignment.CenterVertically) {
                // FIRSTSTRONG_LTR follows the first strong character and defaults to
                // left-to-right, so an empty or digits-only title counts as LTR; the result goes
                // to the fading box.
                val isRtl = remember(title) { TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR.isRtl(title, 0, title.length) }
                Spacer(Modifier.size(8.dp))
                TabStripIcon(item.url, item.icon)
                Spacer(Modifier.size(8.dp))
                HorizontalFadingEdgeBox(Modifier.weight(1f).fillMaxHeight(), 16.dp, backgroundColor, isRtl) { TabStripLambda5(item)() }
            }
            if (item.showCloseButton) {
                val onClose = remember(onCloseTab, item) { TabStripLambda6(onCloseTab, item) }
                // Only the selected tab's close button stays visible to accessibility services; on
                // other tabs its semantics are cleared, leaving the row's custom close action.
                val closeModifier = if (item.isSelected) {
                    Modifier.semantics(properties = remember { TabStripLambda7() })
                } else {
                    Modifier.clearAndSetSemantics(remember { TabStripLambda8() })
                }
                IconButton(onClose, stringResource(R.string.close_tab_title, title), closeModifier) { TabStripLambda9(item)() }
            } else {
                Spacer(Modifier.size(8.dp))
            }
        }
    }
}
