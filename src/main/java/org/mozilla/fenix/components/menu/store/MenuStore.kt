package org.mozilla.fenix.components.menu.store

import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

/** The menu's store: its actions go through [middleware], which act on them; the state keeps nothing yet. */
class MenuStore(
    initialState: MenuState = MenuState(),
    middleware: List<Middleware<MenuState, MenuAction>> = emptyList(),
) : Store<MenuState, MenuAction>(initialState, { state, _ -> state }, middleware)
