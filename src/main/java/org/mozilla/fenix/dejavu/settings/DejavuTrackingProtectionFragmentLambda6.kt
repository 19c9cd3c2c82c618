/*
 * Handles a SiteFixes choice. The apply action is built once as
 * DejavuTrackingProtectionFragmentLambda30; choosing OFF routes it through a Warning, while any
 * other value applies it at once.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.fenix.dejavu.browser.SiteFixes

internal class DejavuTrackingProtectionFragmentLambda6(
    fragment: DejavuTrackingProtectionFragment,
    private val settings: ProtectionSettings,
    private val components: Components,
    private val state: MutableIntState,
    private val warningState: MutableState<Warning?>
) : Function1<SiteFixes, Unit> {
    override fun invoke(fixes: SiteFixes) {
        val function = DejavuTrackingProtectionFragmentLambda30(settings, fixes, components, state)
        // For OFF, the action goes into a Warning with the allow-list dialog title, message,
        // cancel and confirm strings, stored in warningState instead of running now. The settings
        // change only if that action is invoked later.
        if (fixes == SiteFixes.OFF) {
            warningState.value = Warning(
                R.string.preference_enhanced_tracking_protection_allow_list_dialog_title,
                R.string.preference_enhanced_tracking_protection_allow_list_dialog_message,
                R.string.preference_enhanced_tracking_protection_allow_list_dialog_cancel,
                R.string.preference_enhanced_tracking_protection_allow_list_dialog_confirm,
                function
            )
        } else {
            function()
        }
    }
}
