package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult
import mozilla.components.feature.contextmenu.ContextMenuCandidate

class DejavuLinkMenuLambda8(val candidate: ContextMenuCandidate, opener: LinkOpener) :
    Function2<SessionState, HitResult, Boolean> {
    /**
     * showFor is checked first, and otherWorkspaces is only queried when the candidate would show.
     */
    @Override
    override operator fun invoke(state: SessionState, result: HitResult): Boolean {
        // Shown only when there is another workspace to open the link in.
        return this.candidate.showFor(state, result) && LinkOpener.otherWorkspaces(state).isNotEmpty()
    }
}
