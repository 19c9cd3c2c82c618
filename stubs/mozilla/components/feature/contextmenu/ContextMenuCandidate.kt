// Stand-in for the components library's context menu entry: shown for a page long press when showFor says so.
package mozilla.components.feature.contextmenu

import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult

class ContextMenuCandidate(
    val id: String,
    val label: String,
    val showFor: (SessionState, HitResult) -> Boolean,
    val action: (SessionState, HitResult) -> Unit,
)
