/*
 * Holds two unrelated bodies chosen by classId. Kind 0 writes the captured string as a content
 * description and returns Unit. Every other kind treats the captured value as a trust panel Route
 * and returns the ContentTransform for an AnimatedContent route change. The captured value must
 * match the kind, because each branch casts it directly and a mismatch throws ClassCastException.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import org.mozilla.fenix.settings.trustpanel.Route
import org.mozilla.fenix.settings.trustpanel.TrustPanelFragmentExternalSyntheticLambda30
import org.mozilla.fenix.settings.trustpanel.TrustPanelFragmentExternalSyntheticLambda31
import org.mozilla.fenix.utils.enterMenu
import org.mozilla.fenix.utils.enterSubmenu
import org.mozilla.fenix.utils.exitMenu
import org.mozilla.fenix.utils.exitSubmenu

/** Kind 0 sets a content description; any other kind picks the trust panel's route transition. */
internal class WorkspacePageKtExternalSyntheticLambda22(private val captured: Any, private val classId: Byte) : @JvmSuppressWildcards Function1<@JvmSuppressWildcards Any, Any?> {
    override fun invoke(input: Any): Any? = when (classId) {
            0.toByte() -> {
                val description = captured as String
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = description
                Unit
            }
            else -> {
                val route = captured as Route
                val scope = input as AnimatedContentTransitionScope<*>
                with(scope) {
                    // Routes other than ProtectionPanel and ClearSiteDataDialog enter as a submenu
                    // over an exiting menu, using values 150 and 140. Those two routes instead
                    // enter as a menu over an exiting submenu, using 75 and 70. Each transform
                    // carries a SizeTransform with its own size spec; for example,
                    // Route.TrackersProtectionDashboard takes the submenu branch.
                    if (route != Route.ProtectionPanel && route != Route.ClearSiteDataDialog) {
                        (enterSubmenu(150, 140, LinearOutSlowInEasing) togetherWith exitMenu(150, FastOutLinearInEasing)) using SizeTransform(sizeAnimationSpec = TrustPanelFragmentExternalSyntheticLambda31())
                    } else {
                        (enterMenu(75, 70, LinearOutSlowInEasing) togetherWith exitSubmenu(75, FastOutLinearInEasing)) using SizeTransform(sizeAnimationSpec = TrustPanelFragmentExternalSyntheticLambda30())
                    }
                }
            }
        }
}
