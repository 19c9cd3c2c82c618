package org.mozilla.fenix.components.menu.store

import mozilla.components.lib.state.State

/** The state of the menu's [MenuStore]. */
class MenuState : State
