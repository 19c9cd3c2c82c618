/*
 * Runs one of two click actions, chosen by classId, against a shared MutableState. Kind 0 closes a
 * menu by writing false and then calls the captured function. Any other kind dispatches a
 * trackers-dashboard navigation to the captured fragment's store and then writes that route into
 * the state. The captured target must match the kind, or its cast throws.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.settings.trustpanel.Route
import org.mozilla.fenix.settings.trustpanel.TrustPanelFragment
import org.mozilla.fenix.settings.trustpanel.store.TrustPanelAction

/** Kind 0 closes the menu and runs the captured action; any other kind opens the trackers
 * protection dashboard of the captured [TrustPanelFragment]. */
internal class WorkspacePageKtExternalSyntheticLambda25(value: @JvmSuppressWildcards Any, private val state: MutableState<@JvmSuppressWildcards Any?>, private val classId: Byte) : @JvmSuppressWildcards Function0<Unit> {
    private val target: Any?

    init {
        target = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0.toByte() -> {
                val action = target as Function0<Unit>
                state.value = false
                action.invoke()
            }
            else -> {
                (target as TrustPanelFragment).store.dispatch(TrustPanelAction.Navigate.TrackersProtectionDashboard)
                // Here the state receives a Route instead of false, so the same state object can
                // hold either type.
                state.value = Route.TrackersProtectionDashboard
            }
        }
    }
}
