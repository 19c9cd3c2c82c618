package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import mozilla.components.browser.state.state.SessionState
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import mozilla.components.concept.engine.HitResult
import mozilla.components.feature.contextmenu.ContextMenuCandidate
import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.home.toolbar.BrowserSimpleToolbar

/**
 * classId 0 is a menu visibility check that returns Boolean. Any other value renders
 * BrowserSimpleToolbar. Each secondary constructor fixes classId so that the
 * casts of first and second in invoke match.
 */
class DejavuLinkMenuLambda1 private constructor(
    val classId: Byte,
    val first: Any,
    val second: Any
) :
    Function2<SessionState, HitResult, Boolean> {
    @Override
    override operator fun invoke(p1: SessionState, p2: HitResult): Boolean {
        // Shown when exactly one split orientation fits.
        val state = p1 as SessionState
        val result = p2 as HitResult
        // The orientation list is only built when the candidate would show anyway.
        return if ((first as ContextMenuCandidate).showFor(state, result)) {
            ((second as DejavuLinkMenuLambda0).invoke() as List<*>).size == 1
        } else {
            false
        }
    }

    @Composable
    operator fun invoke() {
        BrowserSimpleToolbar(
            first as BrowserToolbarStore,
            second as AppStore,
        )
    }

    constructor(candidate: ContextMenuCandidate, orientations: DejavuLinkMenuLambda0) : this(
        0,
        candidate,
        orientations
    )

    constructor(store: BrowserToolbarStore, appStore: AppStore, i: Int) : this(
        1,
        store,
        appStore
    )
}
