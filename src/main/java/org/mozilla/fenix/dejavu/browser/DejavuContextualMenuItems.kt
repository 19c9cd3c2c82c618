/*
 * Renders one menu item per contextual option, in list order. Each item is labeled from the
 * toolbar's string resources by the option's ordinal, and a tap calls onSelect with that option.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import mozilla.components.compose.browser.toolbar.R
import mozilla.components.compose.browser.toolbar.concept.PageOrigin

import org.mozilla.fenix.dejavu.ui.DejavuMenuItem

@Composable
internal fun ColumnScope.DejavuContextualMenuItems(
    options: List<PageOrigin.Companion.ContextualMenuOption>,
    onSelect: (PageOrigin.Companion.ContextualMenuOption) -> Unit,
) {
    options.forEach { option ->
        // Labels follow the declaration order of the menu options: copy, paste, paste and go.
        val labelRes = when (option.ordinal) {
            // Any ordinal outside 0 to 2 throws, so a new option needs a matching label branch
            // here.
            0 ->
                R.string.mozac_browser_toolbar_long_press_popup_copy
            1 ->
                R.string.mozac_browser_toolbar_long_press_popup_paste
            2 ->
                R.string.mozac_browser_toolbar_long_press_popup_paste_and_go
            else -> throw NoWhenBranchMatchedException()
        }
        // Keyed on onSelect and option, the same click lambda is kept across recompositions until
        // either changes.
        val onClick = remember(onSelect, option) { { onSelect(option) } }
        DejavuMenuItem(
            text = stringResource(labelRes),
            onClick = onClick,
        )
    }
}
