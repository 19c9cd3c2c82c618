// Stand-in for the components library's compose browser-toolbar store: the toolbar's shown state.
package mozilla.components.compose.browser.toolbar.store

import mozilla.components.compose.browser.toolbar.concept.Action
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.lib.state.Action as StateAction
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/** An action of the toolbar store. */
interface BrowserToolbarAction : StateAction

/** What the address bar shows while it is not being edited. */
data class DisplayState(
    val pageOrigin: PageOrigin,
    val pageActionsStart: List<Action> = emptyList(),
    val pageActionsEnd: List<Action> = emptyList(),
    val browserActionsEnd: List<Action> = emptyList(),
)

/** The query typed while the address bar is edited. */
data class EditState(val query: Query = Query("")) {
    data class Query(val current: String)
}

enum class Mode { DISPLAY, EDIT }

data class BrowserToolbarState(
    val displayState: DisplayState,
    val mode: Mode = Mode.DISPLAY,
    val editState: EditState = EditState(),
) : State {
    fun isEditMode() = mode == Mode.EDIT
}

/** Holds the toolbar's state; its events go to [middleware], which acts on them. */
class BrowserToolbarStore(
    initialState: BrowserToolbarState,
    middleware: List<Middleware<BrowserToolbarState, BrowserToolbarAction>> = emptyList(),
) : Store<BrowserToolbarState, BrowserToolbarAction>(initialState, { state, _ -> state }, middleware)
