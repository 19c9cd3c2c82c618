package org.mozilla.fenix.components.menu.store

import mozilla.components.lib.state.Action

/** An action dispatched to the [MenuStore]. */
sealed interface MenuAction : Action
