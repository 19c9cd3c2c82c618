/*
 * Gates a context menu entry on the candidate's own showFor check and on the orientations list
 * size; the && short-circuits, so screen size is read only when showFor returns true.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult
import mozilla.components.feature.contextmenu.ContextMenuCandidate

class DejavuLinkMenuLambda3(val candidate: ContextMenuCandidate, val orientations: DejavuLinkMenuLambda0) :
    Function2<SessionState, HitResult, Boolean> {
    @Override
    override operator fun invoke(state: SessionState, result: HitResult): Boolean {
        // Shown when more than one split orientation fits.
        return this.candidate.showFor(state, result) && (orientations.invoke() as List<*>).size > 1
    }
}
