/*
 * Describes one navigation action from the tab management screen to the protections dashboard,
 * packing the optional custom tab session id into its argument bundle.
 */
package org.mozilla.fenix.tabstray.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import org.mozilla.fenix.R

class TabManagementFragmentDirections {
    data class ActionTabManagementFragmentToGlobalProtectionsDashboard(
        val customTabSessionId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_tabManagementFragment_to_global_protections_dashboard

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null id is still written under the key, not omitted.
                result.putString("customTabSessionId", this.customTabSessionId)
                return result
            }
    }
}
