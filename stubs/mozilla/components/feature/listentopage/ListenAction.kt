// Stand-in for the listen-to-page feature's actions and player mode, siblings of the feature's files
// in the tree: only the members that the built files use.
package mozilla.components.feature.listentopage

import mozilla.components.lib.state.Action

sealed interface ListenAction : Action {
    data class ModeChanged(val mode: PlayerMode) : ListenAction
}

enum class PlayerMode { Expanded }
