/*
 * Context menu action that opens the clicked link in a split view, using the image URI for image
 * hits and src otherwise.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

class DejavuLinkMenuLambda2(val opener: LinkOpener, val orientations: DejavuLinkMenuLambda0) :
    Function2<SessionState, HitResult, Unit> {
    @Override
    override operator fun invoke(session: SessionState, hit: HitResult) {
        // Opens the link in a split view with the first orientation that fits.
        val url = if (hit is HitResult.IMAGE_SRC) hit.uri else hit.src
        // An empty list falls back to TOP_AND_BOTTOM; on an 800 by 1200 dp screen the reversed
        // list also starts with TOP_AND_BOTTOM.
        val orientation = (orientations.invoke() as List<*>).firstOrNull() as SplitOrientation?
            ?: SplitOrientation.TOP_AND_BOTTOM
        opener.openInSplitView(session, url, orientation)
    }
}
