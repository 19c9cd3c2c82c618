package org.mozilla.fenix.components.menu.store

import mozilla.components.compose.menu.store.MenuEvent
import mozilla.components.lib.state.Action
import mozilla.components.service.fxa.store.Account

/** An action dispatched to the [MenuStore]. */
sealed interface MenuAction : Action {
    data object MoveToNonPrivateTab : MenuAction
    data object OpenInApp : MenuAction
    data object OnSummarizationMenuExposed : MenuAction

    /** Whether the shown page is among the bookmarks. */
    data class UpdateBookmarkState(val bookmarkState: BookmarkState) : MenuAction

    /** The signed-in account, null while nobody is signed in. */
    data class UpdateAccount(val account: Account?) : MenuAction

    /** Opens or closes the menu's list of extensions. */
    data object ExpandMenu : MenuAction
    data object CollapseMenu : MenuAction

    /** Reloads the shown page. */
    data object ReloadPage : MenuAction

    /** Opens a screen from the menu; the menu item provider that handles it navigates. */
    sealed interface Navigate : MenuAction, MenuEvent {
        data object Downloads : Navigate
        data object History : Navigate
        data object IPProtectionSettings : Navigate
        data object WebCompatReporter : Navigate
        data object ManageExtensions : Navigate
        data object DiscoverMoreExtensions : Navigate
        data object Summarizer : Navigate
        data object Stop : Navigate
    }
}
