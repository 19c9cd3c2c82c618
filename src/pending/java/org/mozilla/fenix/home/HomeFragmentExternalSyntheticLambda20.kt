/*
 * Runs one of two actions chosen by classId using a target and one extra argument. It either
 * converts the fragment's toolbar bounds into a screen rectangle relative to a ComposeView, or
 * forwards a toolbar menu button's click event to an action handler.
 */
package org.mozilla.fenix.home

import androidx.compose.ui.platform.ComposeView
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarMenuItem

class HomeFragmentExternalSyntheticLambda20(
    private val target: Any,
    private val argument: Any,
    private val classId: Byte
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val homeFragment = target as HomeFragment
                return HomeFragment.toScreenRect(homeFragment.toolbarBoundsInRoot, argument as ComposeView)
            }
            else -> {
                val item = target as BrowserToolbarMenuItem
                @Suppress("UNCHECKED_CAST")
                val onAction = argument as (BrowserToolbarInteraction.BrowserToolbarEvent) -> Any?
                val browserToolbarEventOnClick = (item as BrowserToolbarMenuItem.BrowserToolbarMenuButton).onClick
                // A button without a click event does nothing.
                // HomeFragmentExternalSyntheticLambda21 with id 1 reports this same null check as
                // a Boolean.
                if (browserToolbarEventOnClick != null) {
                    onAction.invoke(browserToolbarEventOnClick)
                }
                return Unit
            }
        }
    }
}
