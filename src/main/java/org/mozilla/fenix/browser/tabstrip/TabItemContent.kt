/*
 * Draws one tab strip entry as a TabItem inside a lazy list item. It adds spacing, a fixed width
 * and a placement animation, and it marks only the selected tab as a traversal group for
 * accessibility. Colors and click callbacks are passed straight through.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.modifier.thenConditional

@Suppress("LongMethod")
class TabItemContent(
    private val scope: LazyItemScope,
    private val tabWidth: Dp,
    private val itemState: TabStripItem,
    private val tabItemBackgroundColors: TabStripColors.TabColors,
    private val onCloseTabClick: TabStripLambda20,
    private val onSelectedTabClick: TabStripSelectAction,
) {
    @Composable
    operator fun invoke() {
        // The scope receiver is needed because animateItem is only available on LazyItemScope.
        with(scope) {
            // Padding comes before width, so each item takes up tabWidth plus a 4 dp end gap.
            TabItem(
                state = itemState,
                modifier =
                Modifier
                    .padding(end = 4.dp)
                    .animateItem()
                    .width(tabWidth)
                    .thenConditional(
                        Modifier.semantics { isTraversalGroup = true },
                        { itemState.isSelected },
                    ),
                backgroundColors = tabItemBackgroundColors,
                onCloseTabClick = onCloseTabClick,
                onSelectedTabClick = onSelectedTabClick,
            )
        }
    }
}
