/*
 * Context menu action that opens the link in a split view with a fixed TOP_AND_BOTTOM orientation,
 * taking the image URI for image hits and src otherwise, without consulting screen size.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

class DejavuLinkMenuLambda6(val opener: LinkOpener) :
    Function2<SessionState, HitResult, Unit> {
    @Override
    override operator fun invoke(session: SessionState, hit: HitResult) {
        val url = if (hit is HitResult.IMAGE_SRC) hit.uri else hit.src
        val orientation = SplitOrientation.TOP_AND_BOTTOM
        opener.openInSplitView(session, url, orientation)
    }
}
